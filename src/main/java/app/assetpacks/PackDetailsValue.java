/*
 * Immutable PackDetails whose getters return exactly the status, error message and pack name given
 * to the constructor. Null strings pass through unchanged.
 */
package app.assetpacks;

public final class PackDetailsValue extends PackDetails {
    public final int status;
    public final String errorMessage;
    public final String packName;

    public PackDetailsValue(int status, String errorMessage, String packName) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.packName = packName;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getPackName() {
        return packName;
    }
}
