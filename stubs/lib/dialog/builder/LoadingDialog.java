package lib.dialog.builder;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.BaseCircleDialog;

/** Stand-in for the maker's loading-dialog builder. */
public class LoadingDialog {
    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setWidth(float width) {
            dialog.width = width;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setText(String text) {
            dialog.text = text;
            return this;
        }

        /** There is one style here, the spinner. */
        public Builder setStyle(int style) {
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog.show(manager, "LoadingDialog");
            return dialog;
        }
    }
}
