/*
 * Holds the UI state of a newsletter sign-up form: email text, a tap flag, a selection index, a
 * message value and whether the keyboard is shown. @Parcel lets the Parceler wrapper save it by
 * looking up these private fields by name, so renaming a field means updating that wrapper's
 * strings too.
 */
package com.ap.philly.model;

import com.ap.philly.Views.ContentElements.NewsletterSignup;

import org.parceler.Parcel;

@Parcel
public class NewsletterSaveState {

    /**
     * Starts at -1 for new instances; the wrapper's read replaces it with the value from the
     * parcel.
     */
    private int selection = -1;

    private String edtEmail;

    private boolean isTapEditText;

    private NewsletterSignup.Message message;

    private boolean isKeyboardShowing;

    public NewsletterSignup.Message getMessage() {
        return message;
    }

    public void setMessage(NewsletterSignup.Message message) {
        this.message = message;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public String getEdtEmail() {
        return edtEmail;
    }

    public void setEdtEmail(String edtEmail) {
        this.edtEmail = edtEmail;
    }

    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }

    public void setKeyboardShowing(boolean keyboardShowing) {
        isKeyboardShowing = keyboardShowing;
    }

    public boolean isTapEditText() {
        return isTapEditText;
    }

    public void setTapEditText(boolean tapEditText) {
        isTapEditText = tapEditText;
    }
}
