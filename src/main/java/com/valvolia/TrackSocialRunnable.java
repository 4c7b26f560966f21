/*
 * Records a social action through the facade's trackSocial. The sns, action and url arguments are
 * stored as network, action and target.
 */
package com.valvolia;

class TrackSocialRunnable implements Runnable {
    private final String network;
    private final String action;
    private final String target;

    TrackSocialRunnable(String sns, String action, String url) {
        this.network = sns;
        this.action = action;
        this.target = url;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackSocial(network,action,target);
    }
}
