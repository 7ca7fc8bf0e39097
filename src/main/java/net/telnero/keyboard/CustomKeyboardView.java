package net.telnero.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telnero.AlQuran.Translation.R;

/**
 * The app's own on-screen keyboard (Arabic or Urdu letters, digits, space, delete and close). It
 * types into the EditText given to addEditTextFocusOnKeyboardReadTafseer, in place of the system
 * keyboard, which it keeps closed for that field.
 */
public class CustomKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * The letter sets; each one is a key layout in res/xml.
     */
    public enum Keyboard {
        ARABIC(R.xml.keyboard_arabic),
        URDU(R.xml.keyboard_urdu);

        final int layout;

        Keyboard(int layout) {
            this.layout = layout;
        }
    }

    private static final long ANIMATION_MILLIS = 200;

    private EditText editText;
    private Window window;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyboardActionListener(this);
        // The key preview is a popup window, which a keyboard inside a dialog cannot anchor.
        setPreviewEnabled(false);
    }

    /**
     * The dialog or activity that shows this keyboard; its window keeps the system keyboard hidden.
     */
    public void setContext(Dialog dialog) {
        window = dialog.getWindow();
    }

    public void setContext(Activity activity) {
        window = activity.getWindow();
    }

    public void setKeyboard(Keyboard keyboard) {
        setKeyboard(new android.inputmethodservice.Keyboard(getContext(), keyboard.layout));
    }

    /**
     * Makes the field the target of the keys. The system keyboard no longer opens for it, and the
     * field gaining focus shows this keyboard.
     */
    public void addEditTextFocusOnKeyboardReadTafseer(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && view == this.editText) {
                showWithAnimation();
            }
        });
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void showWithAnimation() {
        if (isVisible()) {
            return;
        }
        setVisibility(View.VISIBLE);
        startAnimation(slide(1f, 0f));
    }

    /**
     * The view is gone at once; the parent still draws the slide-out while the animation runs.
     */
    public void hideKeyboardWithAnimation() {
        if (!isVisible()) {
            return;
        }
        startAnimation(slide(0f, 1f));
        setVisibility(View.GONE);
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MILLIS);
        return animation;
    }

    /**
     * Writes the key into the field at the cursor, replacing any selection.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == android.inputmethodservice.Keyboard.KEYCODE_DONE) {
            hideKeyboardWithAnimation();
            return;
        }
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        if (primaryCode == android.inputmethodservice.Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode > 0) {
            text.replace(start, end, new String(Character.toChars(primaryCode)));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
