/*
 * Stores a Handler and a token given at construction and has no other members.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.os.Handler;

public class CardPayService {
    private Handler handler;
    private String token;

    public CardPayService(Handler handler, String token) {
        this.handler = handler;
        this.token = token;
    }
}
