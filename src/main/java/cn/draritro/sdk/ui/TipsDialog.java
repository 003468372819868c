/*
 * Not cancelable, so the back key and outside touches leave it open and one of its buttons must
 * close it. With no cancel text, the single action is the confirm button; otherwise the bottom bar
 * shows cancel on the left and confirm on the right. Every button routes to one onClick, which
 * dismisses first and then calls the matching listener if one is set.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * A prompt that must be answered: a confirm button, and as built, a cancel button and a close
 * image. Each closes the dialog and tells its listener.
 */
public class TipsDialog extends BaseHintDialog implements View.OnClickListener {
    public interface TipsActionListener {
        void onConfirm();
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public interface TipsCloseListener {
        void onClose();
    }

    private TipsActionListener confirmListener;
    private TipsCancelListener cancelListener;
    private TipsCloseListener closeListener;

    /** cancelText null: no cancel button. */
    public TipsDialog(Context context, String title, String content, String confirmText, String cancelText,
                      boolean closable) {
        super(context);
        setCancelable(false);
        setTitle(title);
        setContent(content);
        if (cancelText == null) {
            setAction(confirmText);
            setActionClick(this);
        } else {
            setAction(cancelText, confirmText);
            showBottomAction();
            setBottomActionClick(this, this);
        }
        if (closable) {
            showCloseImage();
            // Replaces the base dismiss-only listener, so a close also reaches closeListener.
            close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Any view other than close or left counts as confirm, whether it is the single action or
        // the right bottom button.
        if (view == close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (view == left) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void setOnConfirmListener(TipsActionListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelListener(TipsCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnCloseListener(TipsCloseListener listener) {
        closeListener = listener;
    }
}
