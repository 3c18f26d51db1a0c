/*
 * Drives the slide-out menu: it fills a list from the menu_items and menu_icons string arrays and
 * turns a tap into a new screen, a dialog, a lock action or nothing. The host is cast to
 * MainActivity in onCreate, so the fragment works only inside that activity, and the adapter built
 * in onCreateView must exist before onResume refreshes it. Between onResume and onPause a receiver
 * on the host listens for coupon-update broadcasts and redraws the rows. After a screen is started
 * from the menu, the host's showLeft2 is called.
 */
package com.dravotra.sft.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravotra.sft.CouponsActivity;
import com.dravotra.sft.HomeFavoritesActivity;
import com.dravotra.sft.MainActivity;
import com.dravotra.sft.OrdersActivity;
import com.dravotra.sft.ProductCartActivity;
import com.dravotra.sft.R;
import com.dravotra.sft.S;
import com.dravotra.sft.SettingActivity;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.view.adapter.MenuAdapter;

public class LeftFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = LeftFragment.class.getSimpleName();
    private MainActivity mActivity;
    private MenuAdapter mAdapter;
    private S.PlayItemLeftLayout self;
    private UpdateMenuCouponNumReceiver mReceiver = new UpdateMenuCouponNumReceiver();
    /**
     * Uses the same action string that onReceive checks, so the receiver is only handed this one
     * action.
     */
    private IntentFilter mFilter = new IntentFilter("com.dravotra.blsm.update.coupon");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is any other activity; it is cached here so that
        // onCreateView and the click handler can use it.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_item_left_layout, null);
        self = new S.PlayItemLeftLayout(view);
        String[] items = mActivity.getResources().getStringArray(R.array.menu_items);
        String[] icons = mActivity.getResources().getStringArray(R.array.menu_icons);
        mAdapter = new MenuAdapter(mActivity, items, icons);
        self.mMenuList.setAdapter(mAdapter);
        self.mMenuList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // The receiver is unregistered while paused, so coupon broadcasts sent then are missed;
        // rebinding the rows on each resume makes up for them.
        mAdapter.notifyDataSetChanged();
        // Registered on the host activity, so onPause must unregister from the same activity;
        // unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // two calls must stay paired.
        mActivity.registerReceiver(mReceiver, mFilter);
        super.onResume();
    }

    @Override
    public void onPause() {
        mActivity.unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are told apart only by their displayed text, compared with the menu_* strings; a
        // menu_items entry that differs from its menu_* string matches no branch.
        String typename = mAdapter.getItem(position).toString();
        Class<?> claz = null;
        if (typename.equals(getString(R.string.menu_order))) {
            claz = OrdersActivity.class;
        } else if (typename.equals(getString(R.string.menu_cart))) {
            claz = ProductCartActivity.class;
        } else if (typename.equals(getString(R.string.menu_coupon))) {
            claz = CouponsActivity.class;
        } else if (typename.equals(getString(R.string.menu_favorite))) {
            claz = HomeFavoritesActivity.class;
        } else if (typename.equals(getString(R.string.menu_message))) {
            // The message entry returns at once and opens nothing.
            return;
        } else if (typename.equals(getString(R.string.menu_cs))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alertcstitle));
            builder.setIcon(R.drawable.menu_cs);
            builder.setMessage(getString(R.string.alertcs));
            builder.setPositiveButton(getString(R.string.alertcst), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL places the call without a dialer confirmation, which needs the
                    // CALL_PHONE permission; the number comes from the csphone string.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.csphone)));
                    getActivity().startActivity(intent);
                }
            });
            builder.setNegativeButton(getString(R.string.alertcsf), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog cs = builder.create();
            cs.show();
            return;
        } else if (typename.equals(getString(R.string.menu_privacy))) {
            // Declared final so that the three button listeners below can capture it.
            final LockPatternUtils mUtils = new LockPatternUtils(getActivity());
            // With a lock already set, the user picks reset, clear or cancel; with none, setLock
            // is called at once and no dialog is shown.
            if (mUtils.lockExists()) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setIcon(R.drawable.privacy);
                mBuilder.setTitle(R.string.left_privacy_dlg_title);
                mBuilder.setMessage(R.string.left_privacy_dlg_msg);
                mBuilder.setPositiveButton(R.string.left_privacy_dlg_reset, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mUtils.setLock();
                    }
                });
                mBuilder.setNeutralButton(R.string.left_privacy_dlg_clear, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mUtils.clearLock();
                    }
                });
                mBuilder.setNegativeButton(R.string.left_privacy_dlg_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.create().show();
            } else {
                mUtils.setLock();
            }
            return;
        } else if (typename.equals(getString(R.string.menu_setting))) {
            claz = SettingActivity.class;
        }

        // The message, customer-service and privacy branches have all returned by now, so only
        // entries that chose an activity class get here.
        if (!typename.equals(getString(R.string.menu_cs))) {
            self.mMenuList.setSelection(position);
            Intent intent = new Intent(mActivity, claz);
            // Only the coupon screen gets the boolean extra "view" set to true.
            if (typename.equals(getString(R.string.menu_coupon))) {
                intent.putExtra("view", true);
            }
            startActivity(intent);
            mActivity.showLeft2();
        }
    }

    /**
     * An inner, non-static class, so it can reach the mAdapter of the fragment that registered it.
     */
    class UpdateMenuCouponNumReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravotra.blsm.update.coupon")) {
                mAdapter.notifyDataSetChanged();
            }

        }

    }
}
