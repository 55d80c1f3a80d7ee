package com.lorbelio.road;

/**
 * IDs of XML resources under type byte 0x15, parsed through the resources.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f150001;

  public static final int data_extraction_rules = 0x7f150002;

  private R$xml() {}
}
