/*
 * Shows a four-character PIN entry as four boxes, while a single hidden field actually receives
 * the typing. The constructor inflates the layout into the given container, looks up the five
 * fields and registers this object as their focus, key and text listener. Focus on any visible
 * box, or a tap on the row, is sent to the hidden field with the keyboard raised. Each change to
 * the hidden text is copied character by character into the boxes, and the box waiting for the
 * next character is highlighted. Reaching four characters, or an editor action on the hidden
 * field, reports the text through Callback.onPinComplete.
 */
package product.clicklabs.jugnoo.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.white.R;

public class PinEditTextLayout implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    private Context context;
    private ViewGroup container;
    private LinearLayout pinLayout;
    private EditText firstEditText, secondEditText, thirdEditText, fourthEditText, hiddenEditText;
    private Callback callback;

    /**
     * bindViews must run before registerListeners, because registerListeners uses the fields that
     * bindViews sets.
     */
    public PinEditTextLayout(ViewGroup container, Callback callback) {
        this.container = container;
        this.context = container.getContext();
        this.callback = callback;
        View view = new MainLayout(context, null);
        this.container.addView(view);
        bindViews(view);
        registerListeners();
    }


    private void bindViews(View layout) {

        firstEditText = layout.findViewById(R.id.pin_first_edittext);
        secondEditText = layout.findViewById(R.id.pin_second_edittext);
        thirdEditText = layout.findViewById(R.id.pin_third_edittext);
        fourthEditText = layout.findViewById(R.id.pin_forth_edittext);
        hiddenEditText = layout.findViewById(R.id.pin_hidden_edittext);

        pinLayout = layout.findViewById(R.id.pin_layout);

        // Tapping anywhere on the row moves focus to the hidden field, so typing always lands
        // there and never in a box.
        pinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusAndSelectEnd(hiddenEditText);
                showKeyboard(hiddenEditText);
            }
        });
        // An IME action such as Done reports whatever the hidden field holds, even if it has fewer
        // than four characters. Returning false leaves the default action handling in place.
        hiddenEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                callback.onPinComplete(hiddenEditText.getText().toString(), hiddenEditText);
                return false;
            }
        });
    }

    /**
     * Makes the field focusable first, since a field set unfocusable would ignore requestFocus. It
     * then puts the cursor after the last character so that new input appends.
     */
    public static void focusAndSelectEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Only the hidden field gets the text watcher. The boxes get focus listeners so that any focus
     * on them is redirected. All five get the key listener, but onKey acts only on the hidden
     * field.
     */
    private void registerListeners() {
        hiddenEditText.addTextChangedListener(this);

        firstEditText.setOnFocusChangeListener(this);
        secondEditText.setOnFocusChangeListener(this);
        thirdEditText.setOnFocusChangeListener(this);
        fourthEditText.setOnFocusChangeListener(this);

        firstEditText.setOnKeyListener(this);
        secondEditText.setOnKeyListener(this);
        thirdEditText.setOnKeyListener(this);
        fourthEditText.setOnKeyListener(this);
        hiddenEditText.setOnKeyListener(this);
    }

    /**
     * Expects at least four characters, otherwise charAt throws, and any extra characters are
     * ignored. Setting the first character and appending the rest fires onTextChanged once per
     * character. For "1234" the boxes fill at lengths 1 to 4, and onPinComplete runs on the last
     * append.
     */
    public void setPinText(String otp) {
        hiddenEditText.setText(String.valueOf(otp.charAt(0)));
        hiddenEditText.append(String.valueOf(otp.charAt(1)));
        hiddenEditText.append(String.valueOf(otp.charAt(2)));
        hiddenEditText.append(String.valueOf(otp.charAt(3)));
    }


    public void showKeyboard(EditText inputView) {
        if (inputView == null) {
            return;
        }
        // Flag 0 asks for the soft keyboard with no extra options; callers focus the field first
        // so the keyboard targets it.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, 0);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Whichever box gains focus, focus moves straight to the hidden field; losing focus does
        // nothing.
        switch (view.getId()) {
            case R.id.pin_first_edittext:
                if (b) {
                    focusAndSelectEnd(hiddenEditText);
                    showKeyboard(hiddenEditText);
                }
                break;
            case R.id.pin_second_edittext:
                if (b) {
                    focusAndSelectEnd(hiddenEditText);
                    showKeyboard(hiddenEditText);
                }
                break;
            case R.id.pin_third_edittext:
                if (b) {
                    focusAndSelectEnd(hiddenEditText);
                    showKeyboard(hiddenEditText);
                }
                break;
            case R.id.pin_forth_edittext:
                if (b) {
                    focusAndSelectEnd(hiddenEditText);
                    showKeyboard(hiddenEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key-down of Delete on the hidden field is handled. The box matching the current
        // length is cleared, so length 3 clears the third box. The last character is then cut with
        // setText, which runs onTextChanged again to redraw the boxes. Because setText puts the
        // cursor at the start, it is moved to the end in a later post. Returning true consumes the
        // event, so the field does not delete a second character itself.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.pin_hidden_edittext:
                    if (i == KeyEvent.KEYCODE_DEL) {
                        if (hiddenEditText.getText().length() == 4)
                            fourthEditText.setText("");
                        else if (hiddenEditText.getText().length() == 3)
                            thirdEditText.setText("");
                        else if (hiddenEditText.getText().length() == 2)
                            secondEditText.setText("");
                        else if (hiddenEditText.getText().length() == 1)
                            firstEditText.setText("");

                        if (hiddenEditText.length() > 0) {
                            hiddenEditText.setText(hiddenEditText.getText().subSequence(0, hiddenEditText.length() - 1));
                            hiddenEditText.post(new Runnable() {
                                @Override
                                public void run() {
                                    hiddenEditText.setSelection(hiddenEditText.getText().toString().length());
                                }
                            });
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Each branch writes the boxes up to the newest character and clears the boxes after it.
     * Lengths above four match no branch, so the boxes keep their content and onPinComplete is not
     * called again.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // All four boxes lose the highlight first, so only the box chosen below shows it. For
        // example, with text "12" the first two boxes show 1 and 2, the third is highlighted as
        // the next slot and the fourth is cleared.
        resetBackground(firstEditText);
        resetBackground(secondEditText);
        resetBackground(thirdEditText);
        resetBackground(fourthEditText);
        if (charSequence.length() == 0) {
            highlightBackground(firstEditText);
            firstEditText.setText("");
        } else if (charSequence.length() == 1) {
            highlightBackground(secondEditText);
            firstEditText.setText("" + charSequence.charAt(0));
            secondEditText.setText("");
            thirdEditText.setText("");
            fourthEditText.setText("");
        } else if (charSequence.length() == 2) {
            highlightBackground(thirdEditText);
            firstEditText.setText("" + charSequence.charAt(0));
            secondEditText.setText("" + charSequence.charAt(1));
            thirdEditText.setText("");
            fourthEditText.setText("");
        } else if (charSequence.length() == 3) {
            highlightBackground(fourthEditText);
            firstEditText.setText("" + charSequence.charAt(0));
            secondEditText.setText("" + charSequence.charAt(1));
            thirdEditText.setText("" + charSequence.charAt(2));
            fourthEditText.setText("");
        } else if (charSequence.length() == 4) {
            resetBackground(fourthEditText);
            firstEditText.setText("" + charSequence.charAt(0));
            secondEditText.setText("" + charSequence.charAt(1));
            thirdEditText.setText("" + charSequence.charAt(2));
            fourthEditText.setText("" + charSequence.charAt(3));
            // Runs every time the length becomes exactly four, including after a delete and retype
            // that returns to four.
            callback.onPinComplete(charSequence.toString(), hiddenEditText);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void resetBackground(EditText editText) {
        // Plain box background, used for boxes that are filled or are not the next slot.
        this.setBackgroundSafely(editText, ContextCompat.getDrawable(context, R.drawable.bg_white_layer_shadow));
    }

    private void highlightBackground(EditText editText) {
        this.setBackgroundSafely(editText, ContextCompat.getDrawable(context, R.drawable.bg_white_layer_shadow_mid_cursor));

    }

    /**
     * Skips the call when either argument is null, for example if ContextCompat.getDrawable
     * returned null.
     */
    public void setBackgroundSafely(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * An inner class, so onMeasure can read the outer fields. It inflates the OTP layout into
     * itself, which makes the five fields its children.
     */
    public class MainLayout extends LinearLayout {
        public MainLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.layout_otp_edittexts, this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // When the current height is at least the proposed height, the first box is
            // highlighted if nothing is typed yet, so the empty state marks the first slot as
            // next. Otherwise its plain background is restored. Both heights are logged on each
            // pass.
            int wantedHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int realHeight = getHeight();
            Log.d("TAG", "proposed: " + wantedHeight + ", actual: " + realHeight);
            if (realHeight >= wantedHeight) {
                if (hiddenEditText.length() == 0) {
                    highlightBackground(firstEditText);
                } else {
                    resetBackground(firstEditText);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface Callback {
        void onPinComplete(String pin, EditText current);
    }
}
