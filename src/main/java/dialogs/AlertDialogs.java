/*
 * Wraps the platform AlertDialog in a builder. Each builder call stores one value and returns the
 * builder. build turns the stored values into a dialog with a title, an optional message, an
 * optional text field and two buttons. A pressed button is reported through ButtonCallback with
 * its DialogAction. Typed text is reported through InputCallback, before the positive callback
 * runs.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * A title/content dialog with positive and negative buttons and an optional text input, set up
 * through AlertDialogBuilder.
 */
public class AlertDialogs extends AlertDialog {

    public interface ButtonCallback {
        void onClick(AlertDialogs dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(AlertDialogs dialog, CharSequence input);
    }

    /**
     * Because this is protected, code outside this package and its subclasses gets dialogs from
     * AlertDialogBuilder.
     */
    protected AlertDialogs(Context context) {
        super(context);
    }

    /**
     * Values that are never set stay null (allowEmpty stays false), and build passes them on
     * unchanged.
     */
    public static class AlertDialogBuilder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText, hint, prefill;
        private ButtonCallback onPositive, onNegative;
        private InputCallback inputCallback;
        private boolean allowEmpty;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public AlertDialogBuilder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public AlertDialogBuilder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public AlertDialogBuilder onPositive(ButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public AlertDialogBuilder onNegative(ButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /**
         * Setting a callback here is what adds the text field; without it, hint and prefill have
         * no effect.
         */
        public AlertDialogBuilder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.allowEmpty = allowEmpty;
            inputCallback = callback;
            return this;
        }

        public AlertDialogs build() {
            AlertDialogs dialog = new AlertDialogs(context);
            dialog.setTitle(title);
            if (content != null) dialog.setMessage(content);
            // The field exists only when an input callback was set, which is why the positive
            // handler checks inputCallback before it reads the field.
            EditText input = inputCallback == null ? null : new EditText(context);
            if (input != null) {
                input.setHint(hint);
                input.setText(prefill);
                dialog.setView(input);
            }
            dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> {
                // When allowEmpty is false, an empty field skips the input callback but onPositive
                // still runs: pressing the positive button on "" calls only onPositive.
                if (inputCallback != null && (allowEmpty || input.length() > 0)) inputCallback.onInput(dialog, input.getText());
                if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
            });
            dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> {
                if (onNegative != null) onNegative.onClick(dialog, DialogAction.NEGATIVE);
            });
            return dialog;
        }

        /**
         * Builds the dialog, shows it at once and returns it, so that the caller can dismiss it
         * later.
         */
        public AlertDialogs show() {
            AlertDialogs dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
