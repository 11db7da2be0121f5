/*
 * A white vertical panel holding a ten-digit keypad, a keyboard icon and the views of a trade
 * password prompt, inflated from one layout. Each digit key and the keyboard icon share this
 * instance as their click listener. A digit tap hands the tapped TextView to the
 * TextUpdateCallback through bindTextView, and a tap on the keyboard icon calls refresh. The
 * cancel button, password view and text views are looked up here, but no listeners are attached to
 * them in this class.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;

public class InputTradePwdKeyboardView extends LinearLayout
        implements View.OnClickListener{

    TextView key0;
    TextView key1;
    TextView key2;
    TextView key3;
    TextView key4;
    TextView key5;
    TextView key6;
    TextView key7;
    TextView key8;
    TextView key9;
    ImageView keyboardToggle;
    
    ImageView cancelButton;
    TradePwdView passwordView;
    TextView forgetPwdView;
    TextView keyboardText;
    TextView keyboardTopText;

    private TextUpdateCallback listener;

    public InputTradePwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public InputTradePwdKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void bindKeyListeners() {
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        keyboardToggle.setOnClickListener(this);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);

        setBackgroundColor(Color.parseColor("#ffffff"));
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search this panel.
        View view = View.inflate(context,R.layout.input_trade_pwd_keyboard_view,this);

        key0 = (TextView)view.findViewById(R.id.tv0);
        key1 = (TextView)view.findViewById(R.id.tv1);
        key2 = (TextView)view.findViewById(R.id.tv2);
        key3 = (TextView)view.findViewById(R.id.tv3);
        key4 = (TextView)view.findViewById(R.id.tv4);
        key5 = (TextView)view.findViewById(R.id.tv5);
        key6 = (TextView)view.findViewById(R.id.tv6);
        key7 = (TextView)view.findViewById(R.id.tv7);
        key8 = (TextView)view.findViewById(R.id.tv8);
        key9 = (TextView)view.findViewById(R.id.tv9);
        keyboardToggle = (ImageView)view.findViewById(R.id.ivKeyboard);
        
        cancelButton = (ImageView)view.findViewById(R.id.cancel_trade_layout);
        passwordView = (TradePwdView)view.findViewById(R.id.passwordInputView);
        forgetPwdView = (TextView)view.findViewById(R.id.forget_trade_pwd);
        keyboardText = (TextView)view.findViewById(R.id.trade_keyboard_text);
        keyboardTopText = (TextView)view.findViewById(R.id.trade_keyboard_top_text);

        // Runs after every key field is assigned, since each setOnClickListener call needs its
        // view.
        bindKeyListeners();
    }

    public void setTextUpdateCallback(TextUpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv0 || id == R.id.tv1
                || id == R.id.tv2
                || id == R.id.tv3
                || id == R.id.tv4
                || id == R.id.tv5
                || id == R.id.tv6
                || id == R.id.tv7
                || id == R.id.tv8
                || id == R.id.tv9){
            if(listener != null){
                // The view itself is passed, so the callback reads the digit from the key's own
                // text.
                listener.bindTextView((TextView) v);
            }
        }else if(id == R.id.ivKeyboard){
            if(listener != null){
                listener.refresh();
            }
        }

    }
}
