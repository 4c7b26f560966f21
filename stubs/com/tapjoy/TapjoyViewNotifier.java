package com.tapjoy;

/** Stand-in for the Tapjoy SDK: the offer wall opening and closing. */
public interface TapjoyViewNotifier {
    void viewWillOpen(int viewType);

    void viewDidOpen(int viewType);

    void viewWillClose(int viewType);

    void viewDidClose(int viewType);
}
