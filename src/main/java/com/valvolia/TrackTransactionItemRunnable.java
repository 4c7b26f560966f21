/*
 * Carries one purchased item's nine values from TrackTransactionItem to the facade's
 * trackTransactionItem on the UI thread. The values keep the order in which they arrive.
 */
package com.valvolia;

class TrackTransactionItemRunnable implements Runnable {
    private final String TransactionId;
    private final long orderTotal;
    private final long tax;
    private final long cost;
    private final String ProductSKU;
    private final String ProductName;
    private final long price;
    private final long num;
    private final String category;

    /**
     * Fields are passed to trackTransactionItem in the same order the constructor receives them,
     * so a change to either list must keep the two aligned position by position.
     */
    TrackTransactionItemRunnable(String id, long amount, long nonTotal, long coin, String itemName, String itemId, long coinOfItem, long quality, String catalog) {
        this.TransactionId = id;
        this.orderTotal = amount;
        this.tax = nonTotal;
        this.cost = coin;
        this.ProductSKU = itemName;
        this.ProductName = itemId;
        this.price = coinOfItem;
        this.num = quality;
        this.category = catalog;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackTransactionItem(TransactionId, orderTotal, tax, cost, ProductSKU, ProductName, price, num, category);
    }
}
