/*
 * Lets the user drill down from province to city to district in one list backed by the local
 * address database. It then returns the chosen names, a combined area string, the zip code and the
 * cash-on-delivery flag to the caller. The type field holds the current level: item clicks move
 * down a level and swap the adapter's data, and back presses move up. Choosing a district, or a
 * city that has no districts, ends the screen with RESULT_OK.
 */
package com.dravotra.sft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravotra.sft.db.AddressSQLHelper;
import com.dravotra.sft.db.model.Address;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.dravotra.sft.view.adapter.AddressAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderAreaActivity extends S.PlayActivityOrderArea implements AdapterView.OnItemClickListener {
  private static final String TAG = OrderAreaActivity.class.getSimpleName();

  private Context context;

  private List<Address> provincesList = new ArrayList<Address>();
  private List<Address> citysList = new ArrayList<Address>();
  private List<Address> districtasList = new ArrayList<Address>();
	
  private AddressAdapter mAreaAdapter;

  /**
   * Current level, one of province, city or districta; onItemClick and onBackPressed branch on it.
   */
  private String type;
  private String province = "";
  private String city = "";
  private String districta = "";

@Override
public void onCreate(Bundle savedInstanceState) {
	Logger.d(TAG, "onCreate");
	super.onCreate(savedInstanceState);
    
	LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
	lockPatternUtils.checkLock();

	MobclickAgent.onError(this);

	context = this;
}

  protected void onResume() {
    Logger.d(TAG, "onResume");
    super.onResume();
    
    // Every resume restarts at the province level with a new adapter, even if a city or district
    // list was showing before.
    type = "province";
    
    provincesList = AddressSQLHelper.getInstance(context).queryProvince();
    mAreaAdapter = new AddressAdapter(context, provincesList);
    mAreaListview.setAdapter(mAreaAdapter);

    mSTitlebarTitle.setText(getString(R.string.area_select_province));

    mAreaListview.setOnItemClickListener(this);

    MobclickAgent.onResume(this);
  }

  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	Address address;
    if (type.equals("province")) {
    	type = "city";

        mSTitlebarTitle.setText(getString(R.string.area_select_city));
        
        address = (Address) mAreaAdapter.getItem(position);
        
        province = address.getName();
        // Cities are queried by the chosen province's id, and the list is kept so that a back
        // press from the district level can restore it.
        citysList = AddressSQLHelper.getInstance(context).queryCitys(address.getId());
    	
    	mAreaAdapter.setAddresses(citysList);
    	mAreaAdapter.notifyDataSetChanged();
    } else if (type.equals("city")) {
    	address = (Address) mAreaAdapter.getItem(position);
    	city = address.getName();
        
    	mSTitlebarTitle.setText(getString(R.string.area_select_districta));
    	
        districtasList = AddressSQLHelper.getInstance(context).queryDistricts(address.getId());
        
		// A null or empty district list ends the selection at the city level, with the district
		// name left as it was.
		if(districtasList != null && districtasList.size()>0){
            type = "districta";
            
            mAreaAdapter.setAddresses(districtasList);
            mAreaAdapter.notifyDataSetChanged();
		}else{
			selectAreaFinished(address);
		}
    } else if(type.equals("districta")){
    	address = (Address) mAreaAdapter.getItem(position);
    	districta = address.getName();
    	
    	selectAreaFinished(address);
    }
  }

	public void onBackPressed() {
		Logger.d(TAG, "onBackPressed");
		
		// Back moves up one level and restores the cached list; only at the province level does it
		// leave the screen without a result.
		if(type.equals("districta")){
			
			type = "city";
	
	        mSTitlebarTitle.setText(getString(R.string.area_select_city));
	        
			mAreaAdapter.setAddresses(citysList);
	        mAreaAdapter.notifyDataSetChanged();
		}else if(type.equals("city")){
			type = "province";
			
	        mSTitlebarTitle.setText(getString(R.string.area_select_province));
	        
			mAreaAdapter.setAddresses(provincesList);
	        mAreaAdapter.notifyDataSetChanged();
		}else{
			super.onBackPressed();
		}
    }

	private void selectAreaFinished(Address address) {
		Intent data = new Intent();
		String area;
		
		// Avoids repeating the province when the city name already begins with it, e.g. province X
		// and city X City give X City plus the district; otherwise all three names are joined with
		// no separator.
		if(city.startsWith(province)){
			area = city+districta;
		}else{
			area = province+city+districta;
		}
		
		data.putExtra("area", area);
		data.putExtra("province", province);
		data.putExtra("city", city);
		data.putExtra("districta", districta);
    	// The zip code and delivery flag come from the last address clicked, which is the district
    	// or, when there are no districts, the city.
    	data.putExtra("zip", address.getZip());
    	data.putExtra("cash_on_delivery", address.isDelivery());
    	this.setResult(RESULT_OK, data);
    	finish();
	}
}
