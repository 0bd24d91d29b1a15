/*
 * Waiting screen after a payment call: it builds a PayQuery bound to its handler, gives it the
 * order string from the intent's "order" extra, and wires the confirm button and query text to
 * listeners. Dialog id 3 is a processing spinner that cannot be cancelled.
 */
package com.fentenix.oneclickpay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.fastpay.resource.ResourceHelper;

public class CallWaitingActivity extends BaseEndSessionActivity {

    private Handler handler = new CallWaitingHandler(this);
    PayQuery payQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int layout = ResourceHelper.getLayout(this, "fentenix_oneclickpay_layout_call_waiting");
        setContentView(layout);
        super.onCreate(savedInstanceState);
        payQuery = new PayQuery(this, handler);
        Button confirm = (Button) findViewById(ResourceHelper.getId(this, "confirm"));
        confirm.setOnClickListener(new ConfirmListener(this));

        TextView query = (TextView)findViewById(ResourceHelper.getId(this,"query"));
        query.setOnClickListener(new QueryListener(this));

        // The order is assigned after PayQuery is constructed, so the query holds no order until
        // onCreate reaches this line.
        payQuery.order = (String)getIntent().getSerializableExtra("order");
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id){
            case 3:
            	ProgressDialog pd = (ProgressDialog)dialog;
                pd.setCancelable(false);
                pd.setMessage("正在处理中,请稍候...");
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every id, not only 3, gets a plain ProgressDialog; the cancel flag and message come from
        // onPrepareDialog, which runs each time the dialog is shown.
        switch(id){
            case 3:
                return new ProgressDialog(this);
        }
        return new ProgressDialog(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
