/*
 * Lists bank entries built from string-array resources and opens an image for the tapped entry.
 * R.array.bank_data holds resource names, and each name is resolved to a per-bank array. Slots 0
 * to 3 of that array fill a row: icon name, holder, bank name, account. Slot 4 names the drawable
 * passed to ViewPhotoActivity. When the launching intent carried the order action, finishing this
 * screen also opens OrdersActivity.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 打款帮助界面
 */
public class PayHelpActivity extends S.PlayActivityPayHelp implements
		AdapterView.OnItemClickListener {
	/**
	 * One row per bank, in bank_data order; shared with the adapter, so a list position indexes
	 * straight into it.
	 */
	private String[][] datas;

	private String action;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LockPatternUtils lpu = new LockPatternUtils(this);
		lpu.checkLock();
		MobclickAgent.onError(this);
		this.action = getIntent().getAction();

		
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);

		// bank name
		String[] datas_names = getResources().getStringArray(R.array.bank_data);

		datas = new String[datas_names.length][];

		for (int i = 0; i < datas_names.length; i++) {

			datas[i] = getResources().getStringArray(
					HelperUtils.getInstance().getArrayIdByName(this,
							datas_names[i]));
		}

		mAccountListview.setSelector(R.drawable.shape_transparent_bg);
		mAccountListview.setAdapter(new BankAdatper(datas, PayHelpActivity.this));
		mAccountListview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		// An entry with fewer than five slots, or a lookup failure, is caught and only printed, so
		// the tap does nothing.
		try {
			String[] array = datas[position];
			int id = HelperUtils.getInstance().getDrawableIdByName(this,
					array[4]);
			Intent intent = new Intent(this, ViewPhotoActivity.class);
			intent.setAction("com.dravotra.blsm.view.apk.images.action");
			intent.putExtra("drawable_id", id);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Overriding finish means back navigation and action_ok both open the orders screen when
		// launched from an order.
		if (action != null && "com.dravotra.blsm.product.order".equals(action)) {
			startActivity(new Intent(this, OrdersActivity.class));
		}
		super.finish();
	}

	/**
	 * Goes through the overridden finish, so the order redirect still applies.
	 */
	public void action_ok(View v) {
		finish();
	}

	private class BankAdatper extends BaseAdapter {

		private String[][] datas;

		private Context context;

		public BankAdatper(String[][] datas, Context context) {

			this.datas = datas;
			this.context = context;
		}

		@Override
		public int getCount() {
			return datas.length;
		}

		@Override
		public Object getItem(int position) {
			return datas[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView with its holder stored in the tag; only new rows are inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			S.PlayItemPayHelp payHelpView = null;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.play_item_pay_help,
						null);
				payHelpView = new S.PlayItemPayHelp(convertView);
				convertView.setTag(payHelpView);
			} else {
				payHelpView = (S.PlayItemPayHelp) convertView.getTag();
			}
			// Each row needs at least four slots; index 4 is read only on tap.
			String[] array = datas[position];
			payHelpView.mImgBankIcon.setImageResource(HelperUtils
					.getInstance().getDrawableIdByName(context, array[0]));
			payHelpView.mTvBankHolder.setText(array[1]);
			payHelpView.mTvBankName.setText(array[2]);
			payHelpView.mTvBankAccount.setText(array[3]);
			return convertView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
