/*
 * Holds the single token id returned when a payment order is created.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 微信支付下单结果
 */
public class PayRes implements Serializable {

    private String token_id;

    public String getToken_id() {
        return token_id;
    }
}
