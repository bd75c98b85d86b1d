/*
 * Shows a full-width dialog with a password view and an on-screen digit keypad in two modes:
 * showDialog for entering the pay password and showSetPasswordDialog for setting a new one. Each
 * show method inflates the same layout, stores its views in the fields below and binds a listener
 * built with this dialog to every key. The shown key listeners call appendDigit or deleteLastDigit
 * on the current passwordInput. In set mode SetPasswordTextWatcher uses inputStage, firstPassword
 * and secondPassword to take the password twice, then calls submitPassword, which reports to the
 * PasswordListener.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.PasswordInputView;

public class PayPasswordDialog {

    ImageView exitImage;
    /**
     * Replaced on every show call, so key listeners, which read it at click time, act on the view
     * that was inflated last.
     */
    PasswordInputView passwordInput;
    Button num0Button;
    Button num1Button;
    Button num2Button;
    Button num3Button;
    Button num4Button;
    Button num5Button;
    Button num6Button;
    Button num7Button;
    Button num8Button;
    Button num9Button;
    ImageButton deleteButton;


    Activity activity;
    Dialog dialog;

    /**
     * Stage counter for set mode: it is 0 while the first entry is typed, SetPasswordTextWatcher
     * increments it after six digits, and a mismatch resets it to 0. Neither show method resets
     * it.
     */
    int inputStage = 0;

    /**
     * SetPasswordTextWatcher writes the full six-character value here each time the input reaches
     * six characters.
     */
    String lastInput = "";
    /**
     * These hold the first and the confirming entries in set mode, and both are cleared to empty
     * strings when the two differ.
     */
    String firstPassword = "";
    String secondPassword = "";

    TextView forgotPasswordText;
    /**
     * Only stores the activity and listener and creates the themed Dialog. Views are looked up
     * later by the show methods, so the view fields stay null until one of them runs.
     */
    public PayPasswordDialog(Activity activity, PasswordListener listener){
        this.listener = listener;
        this.activity = activity;
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
    }

    PasswordListener listener;

    public void showDialog(){

        // Inflating with a null parent drops the layout root's own parameters, so the MATCH_PARENT
        // by WRAP_CONTENT parameters passed to setContentView take their place.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay_password,null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        exitImage = (ImageView)view.findViewById(R.id.img_exit);
        TextView textTitle = (TextView)view.findViewById(R.id.txt_top_name);

        passwordInput = (PasswordInputView)view.findViewById(R.id.passwordInputView);
        num0Button = (Button)view.findViewById(R.id.btn_num_0);
        num1Button = (Button)view.findViewById(R.id.btn_num_1);
        num2Button = (Button)view.findViewById(R.id.btn_num_2);
        num3Button = (Button)view.findViewById(R.id.btn_num_3);
        num4Button = (Button)view.findViewById(R.id.btn_num_4);
        num5Button = (Button)view.findViewById(R.id.btn_num_5);
        num6Button = (Button)view.findViewById(R.id.btn_num_6);
        num7Button = (Button)view.findViewById(R.id.btn_num_7);
        num8Button = (Button)view.findViewById(R.id.btn_num_8);
        num9Button = (Button)view.findViewById(R.id.btn_num_9);
        deleteButton = (ImageButton)view.findViewById(R.id.btn_num_exit);
        // Only this mode makes the pay_num text visible and links it to the password-update
        // screen.
        forgotPasswordText = (TextView)view.findViewById(R.id.pay_num);
        forgotPasswordText.setVisibility(View.VISIBLE);

        textTitle.setText("输入您的支付密码");


        // PayPasswordTextWatcher is attached here, so it sees every change the keypad listeners
        // make to the input.
        passwordInput.addTextChangedListener(new PayPasswordTextWatcher(this));

        forgotPasswordText.setOnClickListener(new PayDialogForgotPasswordClickListener(this));


        num0Button.setOnClickListener(new PickOption0Listener(this));
        num1Button.setOnClickListener(new PickOption1Listener(this));
        num2Button.setOnClickListener(new PickOption2Listener(this));
        num3Button.setOnClickListener(new PickOption3Listener(this));
        num4Button.setOnClickListener(new PickOption4Listener(this));
        num5Button.setOnClickListener(new PickOption5Listener(this));
        num6Button.setOnClickListener(new PickOption6Listener(this));


        // Digits 7 to 9 and the delete key use the PayDialog listener classes, which call
        // appendDigit or deleteLastDigit on this dialog.
        num7Button.setOnClickListener(new PayDialogDigit7ClickListener(this));
        num8Button.setOnClickListener(new PayDialogDigit8ClickListener(this));
        num9Button.setOnClickListener(new PayDialogDigit9ClickListener(this));
        deleteButton.setOnClickListener(new PayDialogDeleteClickListener(this));

        passwordInput.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's current state with HIDE_NOT_ALWAYS as the hide
        // flag, and it acts on the window rather than on passwordInput itself.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        exitImage.setOnClickListener(new PayDialogExitClickListener(this));


        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        //修改窗口简单属性
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;//窗口水平位置

        // The vertical offset is the full display height in pixels, e.g. 1920 on a display 1920
        // pixels tall.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();//窗口垂直位置

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;//窗口宽度

        wl.height =  ViewGroup.LayoutParams.WRAP_CONTENT;//窗口高度

        // The edited attributes reach the dialog before show, and a touch outside it then cancels
        // it.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Rebuilds the text without its last character, so "1234" becomes "123" and a single character
     * becomes empty. An empty input returns early and makes no setText call.
     */
    public void deleteLastDigit(PasswordInputView view){
        String result = view.getText().toString();
        if(result.length() == 0){
            return;
        }else if(result.length()==1){
            view.setText("");
        }else {
            view.setText(result.substring(0,result.length()-1));
        }
    }

    /**
     * Sends the password through ButterflyApi.loadPaymentStatus with a callback built from the
     * activity and a status text. On failure the server's message is toasted. On success the
     * listener gets the plain password first, then LoginPrefs stores the result of
     * MiscUtils.transform on it, and a success toast is shown.
     */
    public void submitPassword(final String password){


        ButterflyApi.loadPaymentStatus(activity,password,new HttpAppObjectCallBcak<Object>(Object.class,activity,"正在设置支付密码") {
            @Override
            public void onFailures(int status, String message) {
                ToastUtils.showToastMessage(PayPasswordDialog.this.activity, message);
            }

            @Override
            public void onSuccess(Object result) {
                listener.onPasswordEntered(password);
                LoginPrefs.savePasswordPay(MiscUtils.transform(password));
                ToastUtils.showToastMessage(PayPasswordDialog.this.activity,"支付密码设置成功");
            }
        });

    }


    /**
     * Appends by replacing the whole text, so with "12" and digit "3" the text becomes "123" and
     * watchers see a full change. No length cap is applied here.
     */
    public void appendDigit(String digstr,PasswordInputView view){
        view.setText(view.getText().toString() + digstr);
    }

    /**
     * Uses the same layout and window setup as showDialog, but with the title for setting a
     * balance payment password. It binds the SetPassword digit and delete listeners and attaches
     * SetPasswordTextWatcher, which runs the two-entry flow.
     */
    public void showSetPasswordDialog(){

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay_password,null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // These lookups go through dialog.findViewById and rely on setContentView above having
        // already attached the inflated view.
        exitImage = (ImageView)dialog.findViewById(R.id.img_exit);
        TextView textTitle = (TextView)dialog.findViewById(R.id.txt_top_name);
        textTitle.setText("设置余额支付密码");

        passwordInput = (PasswordInputView)dialog.findViewById(R.id.passwordInputView);
        num0Button = (Button)view.findViewById(R.id.btn_num_0);
        num1Button = (Button)view.findViewById(R.id.btn_num_1);
        num2Button = (Button)view.findViewById(R.id.btn_num_2);
        num3Button = (Button)view.findViewById(R.id.btn_num_3);
        num4Button = (Button)view.findViewById(R.id.btn_num_4);
        num5Button = (Button)view.findViewById(R.id.btn_num_5);
        num6Button = (Button)view.findViewById(R.id.btn_num_6);
        num7Button = (Button)view.findViewById(R.id.btn_num_7);
        num8Button = (Button)view.findViewById(R.id.btn_num_8);
        num9Button = (Button)view.findViewById(R.id.btn_num_9);
        deleteButton = (ImageButton)view.findViewById(R.id.btn_num_exit);

        // The watcher gets textTitle so it can switch the title to the confirmation prompt after
        // the first six digits.
        passwordInput.addTextChangedListener(new SetPasswordTextWatcher(this
                , textTitle));



        num0Button.setOnClickListener(new SetPasswordDigit0ClickListener(this));


        num1Button.setOnClickListener(new SetPasswordDigit1ClickListener(this));

        num2Button.setOnClickListener(new SetPasswordDigit2ClickListener(this));
        
        num3Button.setOnClickListener(new SetPasswordDigit3ClickListener(this));

        num4Button.setOnClickListener(new SetPasswordDigit4ClickListener(this));
        
        num5Button.setOnClickListener(new SetPasswordDigit5ClickListener(this));

        num6Button.setOnClickListener(new SetPasswordDigit6ClickListener(this));

        num7Button.setOnClickListener(new SetPasswordDigit7ClickListener(this));
        
        num8Button.setOnClickListener(new SetPasswordDigit8ClickListener(this));
        
        num9Button.setOnClickListener(new SetPasswordDigit9ClickListener(this));
        
        deleteButton.setOnClickListener(new SetPasswordDeleteClickListener(this));

        passwordInput.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        // In this mode the exit image is wired to DismissClickListener instead of
        // PayDialogExitClickListener.
        exitImage.setOnClickListener(new DismissClickListener(this));

        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        //修改窗口简单属性
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;//窗口水平位置

        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();//窗口垂直位置

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;//窗口宽度

        wl.height =  ViewGroup.LayoutParams.WRAP_CONTENT;//窗口高度

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * submitPassword calls this with the plain password after the server accepts it.
     */
    public interface PasswordListener{
        void onPasswordEntered(String value);
    }

}
