/*
 * Starts either through askDialogRateAndFeedback, which checks a stored flag, or through
 * showDialogRateAndFeedback, which shows the dialog every time. The chosen star count lives in a
 * one-element array that the star, close and submit listeners share. A submit with stars stores
 * the flag, so later asks go straight to onDone. The caller's callback runs after the dialog is
 * dismissed, by close or by submit.
 */
package core.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import core.utils.MyCache;
import my.core.R;

/**
 * The rate-and-feedback dialog. Picking 1..5 stars shows that count's image; submit with 4 or 5
 * stars opens the app's store page, with fewer a feedback mail. Closing or submitting calls onDone.
 */
public class DialogRate {
    // Set once the user has submitted a rating.
    private static final String KEY_RATED = "core_rated";
    /**
     * The order matters: index i is the star worth i + 1. It sets the count and decides which
     * stars are coloured on.
     */
    private static final int[] STAR_IDS = {R.id.core_star_1, R.id.core_star_2, R.id.core_star_3, R.id.core_star_4, R.id.core_star_5};

    /**
     * starImages needs at least six entries. A shorter array throws when a higher star is tapped.
     */
    public static class RateResource {
        // Images by star count, 0 to 5.
        final int[] starImages;
        final int closeImage;
        // A second close image; this dialog has one close button.
        final int closeImage2;
        final int feedbackImage;
        final int submitBackground;
        final int dialogBackground;

        public RateResource(int[] starImages, int closeImage, int closeImage2, int feedbackImage, int submitBackground, int dialogBackground) {
            this.starImages = starImages;
            this.closeImage = closeImage;
            this.closeImage2 = closeImage2;
            this.feedbackImage = feedbackImage;
            this.submitBackground = submitBackground;
            this.dialogBackground = dialogBackground;
        }
    }

    public interface OnRate {
        void onDone();
    }

    // Shows the dialog until the user has rated once; after that onDone is called at once.
    public static void askDialogRateAndFeedback(Activity activity, RateResource resource, OnRate onRate) {
        if (MyCache.getBooleanValueByName(activity, KEY_RATED)) {
            onRate.onDone();
            return;
        }
        showDialogRateAndFeedback(activity, resource, onRate);
    }

    public static void showDialogRateAndFeedback(Activity activity, RateResource resource, OnRate onRate) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.core_dialog_rate);
        // Only close or submit ends it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.core_rate_root).setBackgroundResource(resource.dialogBackground);
        ImageView image = dialog.findViewById(R.id.core_rate_image);
        // The dialog opens on the zero-star image until a star is tapped.
        image.setImageResource(resource.starImages[0]);
        TextView close = dialog.findViewById(R.id.core_rate_close);
        close.setCompoundDrawablesWithIntrinsicBounds(resource.closeImage, 0, 0, 0);
        TextView submit = dialog.findViewById(R.id.core_rate_submit);
        submit.setBackgroundResource(resource.submitBackground);

        // An array because lambdas capture only effectively final locals. It holds 0 until a star
        // is tapped.
        int[] stars = {0};
        for (int i = 0; i < STAR_IDS.length; i++) {
            // Copied on each pass so each listener keeps its own count; the loop variable i keeps
            // changing.
            int count = i + 1;
            dialog.findViewById(STAR_IDS[i]).setOnClickListener(v -> {
                stars[0] = count;
                image.setImageResource(resource.starImages[count]);
                // All five stars are recoloured on each tap, so a lower tap turns the extra ones
                // off. For example, tapping star 2 after star 4 colours indexes 0 and 1 on and 2
                // to 4 off.
                for (int j = 0; j < STAR_IDS.length; j++) {
                    ((TextView) dialog.findViewById(STAR_IDS[j])).setTextColor(ContextCompat.getColor(activity,
                            j < count ? R.color.core_star_on : R.color.core_star_off));
                }
                // With 4 or 5 stars, the button shows the store text with no icon. With 1 to 3, it
                // shows the feedback text with the feedback image on its left.
                boolean store = count >= 4;
                submit.setText(store ? R.string.core_rate_store : R.string.core_rate_feedback);
                submit.setCompoundDrawablesWithIntrinsicBounds(store ? 0 : resource.feedbackImage, 0, 0, 0);
            });
        }

        close.setOnClickListener(v -> {
            dialog.dismiss();
            // Close leaves the rated flag unset, so askDialogRateAndFeedback shows the dialog
            // again next time.
            onRate.onDone();
        });
        submit.setOnClickListener(v -> {
            // Nothing to submit before stars are picked.
            if (stars[0] == 0) return;
            // Stored before leaving, so the dialog is not asked again even if the store or mail
            // app fails to open.
            MyCache.putBooleanValueByName(activity, KEY_RATED, true);
            dialog.dismiss();
            if (stars[0] >= 4) {
                StoreLink.open(activity, activity.getPackageName());
            } else {
                sendFeedback(activity);
            }
            // Runs right after the store or mail activity is started, not when the user comes
            // back.
            onRate.onDone();
        });
        dialog.show();
    }

    private static void sendFeedback(Activity activity) {
        // An ACTION_SENDTO with a bare mailto: is answered by mail apps. There is no recipient,
        // and the subject is the feedback text formatted with the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.core_feedback_subject, activity.getString(R.string.app_name)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app, a toast is shown instead; the submit listener still calls onDone.
            Toast.makeText(activity, R.string.core_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
