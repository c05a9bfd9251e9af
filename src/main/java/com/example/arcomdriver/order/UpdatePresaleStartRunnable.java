package com.example.arcomdriver.order;

/**
 * Placeholder start action for UpdatePresaleTask.
 */
public final class UpdatePresaleStartRunnable implements Runnable {

    @Override
    public final void run() {
        // Nothing is shown before the request starts.
    }
}
