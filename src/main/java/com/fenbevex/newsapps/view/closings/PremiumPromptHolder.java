/*
 * Shows a DialogPlus prompt offering premium, binds its text and two buttons through this holder,
 * and returns the dialog so the caller can track and dismiss it. Both buttons get the same click
 * listener, which must tell them apart by view id.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fenbevex.newsapps.R;

public class PremiumPromptHolder {

	@BindView(R.id.go_premium_button)
	Button premiumButton;

	@BindView(R.id.no_thanks_button)
	Button noThanksButton;

	@BindView(R.id.prompt_text)
	TextView textView;

	/**
	 * Fills the two buttons and the text view from the given view.
	 */
	public PremiumPromptHolder(View view) {
		ButterKnife.bind(this, view);
	}

	/** Shows the premium prompt; both of its buttons report to listener. */
	public static DialogPlus show(Context context, View.OnClickListener listener, OnDismissListener onDismissListener) {
		ViewHolder holder = new ViewHolder(R.layout.layout_premium_prompt_alert);

		// The dismiss listener is attached before create, so it fires whichever way the dialog
		// closes.
		DialogPlus dialogPlus = DialogPlus.newDialog(context)
				.setContentHolder(holder)
				.setPadding(20, 20, 20, 20)
				.setOnDismissListener(onDismissListener)
				.create();
		dialogPlus.show();

		View dialogView = dialogPlus.getHolderView();
		PremiumPromptHolder promptHolder = new PremiumPromptHolder(dialogView);
		// The prompt text is set here in code rather than taken from the layout.
		promptHolder.textView.setText("Subscribe to premium to save more than one organization.\n\nPremium includes our ad-free experience.");

		promptHolder.noThanksButton.setOnClickListener(listener);
		promptHolder.premiumButton.setOnClickListener(listener);
		return dialogPlus;
	}
}
