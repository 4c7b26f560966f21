package standin;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.valvolia.HualeFacade4Unity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Only a test sets the billing stand-in to pay. */
@RunWith(RobolectricTestRunner.class)
public class BillingPaysTest {

    @After
    public void unpaid() {
        // paying is a static field, so it is turned off after each test; otherwise later tests in
        // the same run would get paid purchases.
        Billing.setPaying(false);
    }

    @Test
    public void paidBillingSucceedsAndIsPurchased() {
        HualeFacade4Unity.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        Billing.setPaying(true);
        HualeFacade4Unity.DoBilling(1);
        // messages is static and never cleared, so the newest entry is the one read; each entry is
        // {object, method, message}.
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("HualePaymentOnSuccess", last[1]);
        assertEquals("1:coins_500|1", last[2]);
        assertTrue(HualeFacade4Unity.IsBillingPurchased(1));
    }
}
