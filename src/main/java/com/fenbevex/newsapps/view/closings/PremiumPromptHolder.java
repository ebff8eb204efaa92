package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class PremiumPromptHolder {

	@BindView(R.id.go_premium_button)
	Button premiumButton;

	@BindView(R.id.no_thanks_button)
	Button noThanksButton;

	@BindView(R.id.prompt_text)
	TextView textView;

	public PremiumPromptHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
