/*
 * Checks the anti-loss page for the demo user. The QR image must become a bitmap and the
 * invitation url must end with the demo referral code. A click on save must then insert a PNG row
 * with a display name into MediaStore and write image bytes to the stream registered for that row.
 */
package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.selderix.acc.R;
import com.selderix.acc.ui.LossPreventionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

/** The anti-loss page shows the QR code of the invitation link and writes it to the gallery. */
public class LossPreventionActivityTest extends ReferralAppTest {

    @Test
    public void savesQrCodeToGallery() {
        signInDemo();
        LossPreventionActivity activity = Robolectric.buildActivity(LossPreventionActivity.class).setup().get();
        ImageView qr = activity.findViewById(R.id.qrCodeImg);
        assertTrue(waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        // Read only after the bitmap appears, so the url is already built when it is checked.
        assertTrue(activity.getInvitationUrl1().endsWith("aff=DEMO88"));

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Fixes the ids the shadow resolver gives to inserts, so the row's uri can be registered
        // before the click below.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Bytes written to this uri collect in image, which the last assertion measures.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        activity.findViewById(R.id.qrCodeSave).performClick();

        // Only the latest insert is inspected, so inserts made earlier in setup do not matter.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertNotNull(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // A non-empty stream shows that the bitmap was actually written, not just the row
        // inserted.
        assertTrue(image.size() > 0);
    }
}
