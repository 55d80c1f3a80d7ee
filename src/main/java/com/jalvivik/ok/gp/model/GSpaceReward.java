/*
 * Carries a parsed reward: a list of orders plus the original text it came from. GSpaceReward
 * keeps the Builder that made it and reads both values straight from it, so a reward is built only
 * through createBuilder, rewardList, original and build. GSpaceOrder is a plain mutable bean with
 * an order id, a reward id and a timestamp.
 */
package com.jalvivik.ok.gp.model;

import java.util.List;

public class GSpaceReward {
    /**
     * The builder itself is kept rather than copied fields, so setting values on the same builder
     * after build changes what this reward returns.
     */
    private final Builder builder;

    public GSpaceReward(Builder builder) {
        this.builder = builder;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Returns the very list handed to rewardList, or null when none was set or the builder is
     * null.
     */
    public List getOrders() {
        return builder != null ? builder.gSpaceOrders : null;
    }

    @Override
    public String toString() {
        // Gives the original text, an empty string without a builder, and null when original was
        // never set.
        return builder != null ? builder.original : "";
    }

    public static class Builder {
        private List gSpaceOrders;
        private String original;

        public Builder rewardList(List gSpaceOrders) {
            this.gSpaceOrders = gSpaceOrders;
            return this;
        }

        public Builder original(String original) {
            this.original = original;
            return this;
        }

        public GSpaceReward build() {
            return new GSpaceReward(this);
        }
    }

    public static class GSpaceOrder {
        private String orderId;
        private String rewardId;
        private long timestamp;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            // Ids are wrapped in single quotes, so a null id prints as 'null'.
            return "GSpaceOrder{" + "orderId='" + orderId + '\'' + ", rewardId='" + rewardId + '\'' + ", timestamp=" + timestamp + '}';
        }
    }
}
