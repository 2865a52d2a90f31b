/*
 * Lets the user pick how long editions are kept before automatic purging, and optionally delete
 * old editions right away. onActivityCreated wires the delay button to showForceClearOptions. That
 * method builds a radio-button dialog and preselects the option matching the auto cleaner's
 * current interval. Its OK handler sets the purge time and, when a purge interval was chosen,
 * calls promptUserToClearNow. The prompt is skipped once a stored flag says so; otherwise it can
 * record that flag through setDontShow and start clearNow, which runs the cleaner behind a
 * progress dialog. mForceClearOption is the shared state linking the radio listener, the OK
 * handler and the prompt's day count; caught failures are wrapped in ContentException and passed
 * to ReaderManager.reportError rather than propagated.
 */
package com.sollario.reader_sdk.fragment.automation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.BaseFragment;

public class Fragment_Setting_ForceDeleteEditions extends BaseFragment {
    /**
     * Created by clearNow and dismissed from the cleanUp callback, so it is kept as a field the
     * callback can reach after clearNow has returned.
     */
    protected ProgressDialog mProgressDialog;

    protected TextView mDescription;
    protected Button mDelayButton;
    /**
     * Assigned only when promptUserToClearNow builds its dialog and read by setDontShow, so
     * setDontShow relies on that dialog having been built first.
     */
    protected CheckBox mDontShowThisAgain;

    private static final String TAG = Fragment_Setting_ForceDeleteEditions.class.getSimpleName();
    /**
     * Preference file and key for the flag that suppresses the clear-now prompt;
     * hasDontShowBeenSet and setDontShow must use the same pair or the flag is never seen.
     */
    protected static final String FILE_DONTSHOW = "dontShowPrompts";
    protected static final String PREFS_DONTSHOW_CLEARNOW = "dontShowClearNow";

    /**
     * Index of the chosen radio option: 0, 1 and 2 mean purge after 3, 7 and 30 days, and 3 means
     * automatic purging is off. The same index also selects the day count shown in the clear-now
     * prompt.
     */
    protected int mForceClearOption;
    /**
     * Labels are reloaded each time the dialog opens; their order must match the index meanings
     * used by the OK handler and the preselection switch.
     */
    protected String[] delayOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns no view, the lookups are skipped and mDelayButton stays null,
        // so onActivityCreated attaches no click listener.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            try {
                mDescription = v.findViewById(R.id.settings_description);
                mDelayButton = v.findViewById(R.id.forceClear_delayButton);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (mDelayButton != null) {
                mDelayButton.setOnClickListener(view -> {
                    try {
                        showForceClearOptions();
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);

                        ReaderManager.reportError(ce);
                    }
                });
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting_forcecleareditions;
    }

    public Fragment_Setting_ForceDeleteEditions() {
    }

    protected void showForceClearOptions() {
        try {
            // With an empty label array nothing is built and no dialog appears.
            delayOptions = getResources().getStringArray(R.array.forceClear_delayOptions);
            if (delayOptions.length > 0) {
                int optionHeight = getResources().getDimensionPixelSize(R.dimen.options_height);

                // The radio group sits inside a wrapper layout so that the group can carry its own
                // side margins inside the dialog.
                LinearLayout l = new LinearLayout(getActivity());
                l.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                RadioGroup radioGroup = new RadioGroup(getActivity());
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                l.addView(radioGroup);

                int optionsMargin = getResources().getDimensionPixelSize(R.dimen.options_margin);
                int optionsHalfMargin = getResources().getDimensionPixelSize(R.dimen.options_halfMargin);

                LayoutParams radGroupLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The group's side margins are twice the per-button margin.
                radGroupLayout.leftMargin = optionsMargin * 2;
                radGroupLayout.rightMargin = optionsMargin * 2;
                radioGroup.setLayoutParams(radGroupLayout);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(l);
                builder.setMessage(R.string.forceClear_dialog_message);
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);

                        ReaderManager.reportError(ce);
                    }
                });
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        // Options 0 to 2 enable purging with 3, 7 or 30 days; any other index
                        // disables it, passing -1 as the day count.
                        switch (mForceClearOption) {
                            case 0:
                                mReaderManager.getAutoCleaner().setPurgeTimeInDays(true, 3, false, null);
                                break;
                            case 1:
                                mReaderManager.getAutoCleaner().setPurgeTimeInDays(true, 7, false, null);
                                break;
                            case 2:
                                mReaderManager.getAutoCleaner().setPurgeTimeInDays(true, 30, false, null);
                                break;
                            default:
                                mReaderManager.getAutoCleaner().setPurgeTimeInDays(false, -1, false, null);
                                break;
                        }
                        // The clear-now prompt only follows when an interval was enabled; choosing
                        // index 3 (off) closes the dialog without it.
                        if (mForceClearOption != 3) {
                            promptUserToClearNow();
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);

                        ReaderManager.reportError(ce);
                    }
                });

                LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, optionHeight);
                params.leftMargin = optionsMargin;
                params.rightMargin = optionsMargin;

                // The listener reads the index from the tag set on each button in the loop below.
                // It is attached before the preselection check, so that check also runs it.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    try {
                        RadioButton rb = group.findViewById(checkedId);
                        mForceClearOption = (int) rb.getTag();
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);

                        ReaderManager.reportError(ce);
                    }
                });
                int numOptions = delayOptions.length;
                for (int i = 0; i < numOptions; i++) {
                    RadioButton button = new RadioButton(getActivity());
                    // Clearing the transformation method shows each label exactly as given,
                    // without any text transform such as all-caps.
                    button.setTransformationMethod(null);
                    button.setLayoutParams(params);
                    button.setGravity(Gravity.CENTER_VERTICAL);
                    button.setPadding(optionsMargin, optionsHalfMargin, optionsMargin, optionsHalfMargin);
                    // The tag is the button's position, boxed as an Integer, which the listener
                    // unboxes back into mForceClearOption.
                    button.setTag(i);
                    button.setText(delayOptions[i]);
                    radioGroup.addView(button);
                }

                // Maps the cleaner's stored interval back to an option index: for example, 30 days
                // selects index 2, and any other value selects index 3.
                switch (mReaderManager.getAutoCleaner().getSelectedInterval()) {
                    case 3:
                        mForceClearOption = 0;
                        break;
                    case 7:
                        mForceClearOption = 1;
                        break;
                    case 30:
                        mForceClearOption = 2;
                        break;
                    default:
                        mForceClearOption = 3;
                        break;
                }
                // Radio buttons get generated ids, so the button is found by position and checked
                // through its id.
                radioGroup.check(radioGroup.getChildAt(mForceClearOption).getId());

                builder.show();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected void promptUserToClearNow() {
        try {
            // Once the stored flag is true, choosing an interval no longer asks about clearing
            // now.
            if (!hasDontShowBeenSet()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dontShowAgain = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_donotshowagain, null, false);
                mDontShowThisAgain = dontShowAgain.findViewById(R.id.dontShowThisAgain);
                builder.setView(dontShowAgain);
                builder.setTitle(R.string.forceClear_clearNow_title);
                // The day count is taken from forceClear_intValues at the same index as the chosen
                // option. For example, option 1 inserts the value at position 1 in place of
                // {DAYS}, so that array must line up with the labels.
                int delay = getResources().getIntArray(R.array.forceClear_intValues)[mForceClearOption];
                builder.setMessage(getString(R.string.forceClear_clearNow_message).replace("{DAYS}", Integer.toString(delay)));
                builder.setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> {
                            try {
                                // Cancel still records the "don't show again" choice if the box is
                                // ticked; it just skips clearing.
                                setDontShow();
                                dialog.dismiss();
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);

                                ReaderManager.reportError(ce);
                            }
                        });

                builder.setPositiveButton(android.R.string.ok,
                        (dialog, which) -> {
                            try {
                                setDontShow();
                                clearNow();
                                dialog.dismiss();
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);

                                ReaderManager.reportError(ce);
                            }
                        });
                builder.show();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected void clearNow() {
        try {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.forceClear_deletingEditions));
            // Tapping outside does not close the progress dialog; it is meant to close from the
            // cleanUp callback.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
            // The progress dialog closes from this completion callback; the cleanedEditions
            // argument is not used here.
            mReaderManager.getAutoCleaner().cleanUp(cleanedEditions -> {
                try {
                    //All editions cleaned up
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);

                    ReaderManager.reportError(ce);
                }
            });
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected boolean hasDontShowBeenSet() {
        // Any failure while reading the preference leaves this false, so the prompt is shown
        // again.
        boolean result = false;
        try {
            SharedPreferences preferences = getActivity().getSharedPreferences(FILE_DONTSHOW, Context.MODE_PRIVATE);
            // The key defaults to false when it has never been written.
            return preferences.getBoolean(PREFS_DONTSHOW_CLEARNOW, false);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }

        return result;
    }

    protected void setDontShow() {
        try {
            // The flag is only ever written as true; nothing in this class resets it, so an
            // unticked box leaves an earlier choice unchanged.
            if (mDontShowThisAgain.isChecked()) {
                SharedPreferences prefs = getActivity().getSharedPreferences(FILE_DONTSHOW, Context.MODE_PRIVATE);
                // commit writes synchronously, so the flag is stored before clearing starts.
                prefs.edit().putBoolean(PREFS_DONTSHOW_CLEARNOW, true).commit();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }
}
