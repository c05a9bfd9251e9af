/*
 * A Runnable whose run does nothing; SignatureImageLoader posts it when signature loading ends.
 */
package com.example.arcomdriver.route;

public final class SignatureDoneRunnable implements Runnable {
    public SignatureDoneRunnable() {
    }

    @Override
    public void run() {
    }
}
