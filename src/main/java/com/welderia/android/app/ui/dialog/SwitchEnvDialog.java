/*
 * Dialog listing the backend base URLs in urls; a tap is handled by EnvItemClickListener, which
 * reads the same array by position.
 */
package com.welderia.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welderia.android.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SwitchEnvDialog extends Dialog {

    /**
     * Order matters: list position 0 maps to the first entry, position 1 to the second.
     */
    String[] urls = new String[]{
            "http://test.backend.example/",
            "https://backend.example/"
    };

    @BindView(R.id.listView) ListView listView;

    public SwitchEnvDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_switch_env);
        // Binding must precede the adapter setup, since listView is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, urls));
        listView.setOnItemClickListener(new EnvItemClickListener(this, context));
    }

    /**
     * With the two entries set here this returns true.
     */
    public boolean hasMultipleEnvs() {
        return urls.length > 1;
    }
}
