/*
 * Builds the security dialog's content view and turns its privacy policy label into an underlined
 * link that opens the web activity.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.WebActivity;

public class SecurityDialog {

    /**
     * Return security dialog view
     *
     * @return the inflated dialog view with an underlined privacy policy link
     */
    public static View getView(final Context context) {
        View view = View.inflate(context, R.layout.security_dialog, null);

        TextView privacyPolicyText = (TextView) view.findViewById(R.id.privacy_policy_text);

        // Set underline and handler
        SpannableString content = new SpannableString(
                view.getResources().getString(
                        R.string.settings_privacy_policy_name));

        // The span runs from index 0 to the string's length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        privacyPolicyText.setText(content);

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // which is not added here, so the caller should pass an Activity.
                Intent browserIntent = new Intent(context,
                        WebActivity.class);

                // "private" under the "type" key is the only extra sent to the web activity.
                browserIntent.putExtra("type", "private");

                context.startActivity(browserIntent);
            }
        });

        return view;
    }
}
