/*
 * Shows a registration form inflated from a layout and tints its eight text fields with one theme
 * color. On submit it hands the raw field text to a RegistrationDelegate. onAttach takes the
 * delegate from the host context, onCreateView looks up and tints the fields, and submit reads
 * them. Because of that order, submit works only after onCreateView has assigned every field.
 */
package com.fenbevex.newsapps.view.login;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class RegistrationFragment extends BaseFormFragment {
    /**
     * UI fields
     */
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText usernameEditText;
    private EditText zipCodeEditText;
    private EditText campaignEditText;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText brandEditText;
    private Button alreadyHaveAccountButton;

    /**
     * Delegate
     */
    private RegistrationDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it is not attached here and the root's XML
        // layout params are not applied against the container. The returned view is attached by
        // the fragment manager.
        View view = inflater.inflate(R.layout.register_fragment, null);

        //Color Edit Text Fields
        int item = ContextCompat.getColor(getActivity(), R.color.station_secondary_color);
        // item holds the resolved color. Each field's background drawable is tinted with SRC_ATOP,
        // which paints the color only where the drawable already has pixels and keeps its shape
        // and transparency.
        emailEditText = (EditText) view.findViewById(R.id.register_email_edt);
        emailEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        passwordEditText = (EditText) view.findViewById(R.id.password_edt);
        passwordEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        campaignEditText = (EditText) view.findViewById(R.id.campaign_edt);
        campaignEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        zipCodeEditText = (EditText) view.findViewById(R.id.zip_code_edt);
        zipCodeEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        usernameEditText = (EditText) view.findViewById(R.id.username_edt);
        usernameEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        firstNameEditText = (EditText) view.findViewById(R.id.first_name_edt);
        firstNameEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        lastNameEditText = (EditText) view.findViewById(R.id.last_name_edt);
        lastNameEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        brandEditText = (EditText) view.findViewById(R.id.brand_edt);
        brandEditText.getBackground().setColorFilter(item, PorterDuff.Mode.SRC_ATOP);

        return view;
    }

    @Override
    public void submit() {
        // Only the email is trimmed. Every other value, including the password and zip code, goes
        // on exactly as typed, and an empty field yields an empty string, not null.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        String zipCodeString = zipCodeEditText.getText().toString();
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        String brand = brandEditText.getText().toString();
        String campaign = campaignEditText.getText().toString();
        String username = usernameEditText.getText().toString();

        // Values are passed in the interface's parameter order. The zip code stays a string and is
        // not parsed or checked here.
        delegate.register(email, password, zipCodeString, firstName, lastName, brand, campaign, username);
    }

    @Override
    public void onAttach(Context context) {
        // If the host does not implement RegistrationDelegate, the cast throws and is swallowed.
        // The delegate then keeps its previous value, which is null on first attach.
        try {
            delegate = (RegistrationDelegate) context;
        } catch (ClassCastException e) {
            // activity will not recieve callbacks
        }
        super.onAttach(context);
    }

    /**
     * Contract that the host context implements to receive the form values and button events.
     */
    public interface RegistrationDelegate {
        void register(String email, String password, String zipCode, String firstName, String lastName, String brand, String campaign, String username);

        void existingAccountButtonClicked(View view);
    }
}
