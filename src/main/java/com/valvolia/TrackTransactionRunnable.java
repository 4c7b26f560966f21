/*
 * Reports a transaction id and three amounts through the facade's trackTransaction on the UI
 * thread, in the order TrackTransaction received them.
 */
package com.valvolia;

class TrackTransactionRunnable implements Runnable {
    private final String TransactionId;
    private final long orderTotal;
    private final long tax;
    private final long cost;

    /**
     * nonTotal is stored as tax and coin as cost.
     */
    TrackTransactionRunnable(String id, long total, long nonTotal, long coin) {
        this.TransactionId = id;
        this.orderTotal = total;
        this.tax = nonTotal;
        this.cost = coin;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackTransaction(TransactionId,orderTotal,tax,cost);
    }
}
