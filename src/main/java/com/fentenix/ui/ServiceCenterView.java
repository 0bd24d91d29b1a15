/*
 * Full-screen help view that picks one of two layouts from SDKApi.mScreenType and shows a service
 * phone number from a cached pricing response. It then requests FAQ entries through OpenIdManager
 * and lists them. The callback fills faqItems and attaches a FaqAdapter only on result code 0, so
 * on failure or error the list stays empty. Each row shows or hides its answer according to the
 * expandedItems bit set, which row clicks toggle before asking the adapter to redraw.
 */
package com.fentenix.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.protocol.model.FaqItem;
import com.fentenix.pay.mobile.protocol.request.GetHelpInfoRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.GetHelpInfoResponse;
import com.fentenix.pay.mobile.iapppaysecservice.callback.HelpInfoCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.plat.MyApplication;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.BitSet;

public class ServiceCenterView extends LinearLayout {

	private final static String TAG = ServiceCenterView.class.getSimpleName();
	private TextView phoneView;
	/**
	 * Used to inflate rows and for the FAQ request. The request casts it to Activity, so this view
	 * must be built with an Activity context.
	 */
	private Context context;
	/**
	 * Starts empty and is filled only by a successful help-info callback.
	 */
	private ArrayList<FaqItem> faqItems = new ArrayList<FaqItem>();
	private ListView faqList;
	private FaqAdapter faqAdapter;
	/**
	 * Bit n set means the answer in row n is expanded. It is keyed by list position, not by row
	 * view, so the state survives view recycling.
	 */
	private BitSet expandedItems = new BitSet(); // 保存FAQ展开和收起状态

	public ServiceCenterView(Context c) {
		this(c, null);
	}

	public ServiceCenterView(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Screen type 0 selects the _h layout, and any other value selects _v.
		if(SDKApi.mScreenType == 0){
			LayoutInflater.from(c).inflate(ResourceHelper.getLayout(c, "aipay_service_center_layout_h"), this);
		}else{
			LayoutInflater.from(c).inflate(ResourceHelper.getLayout(c, "aipay_service_center_layout_v"), this);
		}
		
		TitleBar titleBar = new TitleBar(c, findViewById(ResourceHelper.getId(c, "v_title_aipay")));

		titleBar.setOnBackClickListener(new OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				PayManager.getInstance().close();
			}
		});
		titleBar.setTitle("示例服务中心");
		phoneView = (TextView) findViewById(ResourceHelper.getId(context, "tv_phone_aipay"));
        // Reads servicePhone from the pricing response held by MyApplication, so that response
        // must already be loaded when this view is built.
        phoneView.setText(MyApplication.getInstance().mPricingMessageResponse.servicePhone);
        faqList = (ListView) findViewById(ResourceHelper.getId(context, "faq_list"));
        
        GetHelpInfoRequest request = new GetHelpInfoRequest();
        OpenIdManager.getInstance().getHelpInfo((Activity)context, request, new HelpInfoCallback(){
                    @Override
                    public final void onResult(BaseResponse response) {
                        super.onResult(response);
                        DesLogger.log("onPostExeute...");
                        // Only result code 0 counts as success. Any other code is logged, and no
                        // adapter is attached.
                        if(response.getResultCode() == 0)
                        {
                            faqItems.addAll(((GetHelpInfoResponse)response).faqItems);
                            DesLogger.log("size:"+ faqItems.size());
                            // The adapter is created only after the items are in place, so its
                            // first getCount already sees the full list.
                            faqAdapter = new FaqAdapter();
                            faqList.setAdapter(faqAdapter);
                            faqAdapter.notifyDataSetChanged();
                        }else{
                            DesLogger.log("fail:"+response.getResultCode());
                        }
                    }
            
                    @Override
                    public final void onError() {
                        // An error only runs the base handling, which leaves the list without an
                        // adapter.
                        super.onError();
                    }
                });
        

	}

	/**
	 * Inner class, so it reads faqItems and expandedItems of the enclosing view directly.
	 */
	final class FaqAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return faqItems.size();
		}

		@Override
		public final Object getItem(int position) {
			return faqItems.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position also serves as the id, because the items carry no key of their own
			// here.
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated with no parent and stores a ViewHolder as its tag. Recycled
			// rows reuse that holder and skip the id lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						ResourceHelper.getLayout(getContext(), "aipay_service_center_layout_item"), null);
				holder = new ViewHolder();
				holder.questionView = (TextView) convertView.findViewById(ResourceHelper.getId(getContext(),
						"faq_question"));
				holder.answerView = (TextView) convertView.findViewById(ResourceHelper.getId(getContext(), "faq_answer"));
				holder.answerLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getId(getContext(),
						"faq_answer_linear"));
				holder.questionLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getId(getContext(),
						"faq_question_linear"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			FaqItem item = faqItems.get(position);
			holder.questionView.setText(item.question);
			holder.answerView.setText(item.answer);
			// Visibility is set on every bind from the bit set, because a recycled row may still
			// show the state of the position it held before.
			if (expandedItems.get(position)) {
				holder.answerLayout.setVisibility(View.VISIBLE);
			} else {
				holder.answerLayout.setVisibility(View.GONE);
			}
			// A fresh listener is set on each bind so that it captures this row's current position
			// and holder.
			holder.questionLayout.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Reads the live visibility, flips the bit for this position, and redraws,
					// after which getView applies the new state. For example, tapping row 2 while
					// its answer is GONE sets bit 2, and the redraw shows that answer.
					if (holder.answerLayout.getVisibility() == View.GONE) {
						expandedItems.set(position, true); // 展开
						FaqAdapter.this.notifyDataSetChanged();
					} else {
						expandedItems.set(position, false);// 收起
						FaqAdapter.this.notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds the four child views of one row so that binding avoids repeated findViewById calls.
	 */
	static final class ViewHolder {
		public TextView questionView, answerView; // faq问题和答案
		public LinearLayout answerLayout, questionLayout; // faq答案和问题的布局

	}

}
