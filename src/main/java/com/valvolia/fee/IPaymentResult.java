/*
 * Answers to billing requests; eventId is the billing number, so an unknown item 99 is answered
 * under 99.
 */
package com.valvolia.fee;

public interface IPaymentResult {
    void onStartComplete(boolean hasIAP);

    void onSuccess(int eventId, Object... params);

    void onFailure(int eventId, Object... params);

    void onCancel(int eventId, Object... params);

    void onTimesOut(int eventId, Object... params);
}
