package com.alipay.sdk.app;

/** Tests only: sets the Alipay stand-in to answer paid, or back to unpaid. */
public final class Billing {

    public static void paid(boolean paid) {
        PayTask.paid = paid;
    }
}
