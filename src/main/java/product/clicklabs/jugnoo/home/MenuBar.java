/*
 * Builds the navigation drawer's contents: a profile header with name, referral code, photo,
 * subscription star and verification badge, plus a recycler of menu entries. Menu entries come
 * from Data.userData's menu items and are split two ways: five tags go into a tag-keyed map, and
 * the rest are filtered into the visible list, which together feed a MenuAdapter. Construction
 * runs initViews once, which binds every view through the drawer, builds the adapter and fills the
 * header. refreshMenu and updateVerificationViews later redo the list and the badge from the
 * current global Data and Prefs state.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevex.pay.activities.MainActivity;
import com.squareup.picasso.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.AccountActivity;
import product.clicklabs.jugnoo.AppMenuTagNames;
import product.clicklabs.jugnoo.Constants;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.adapters.MenuAdapter;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * Layout with navigation drawer
 * From top container to recycler
 */
public class MenuBar {
	/**
	 * Host screen, used for preferences, fonts, resources, image loading and starting the account
	 * screen.
	 */
	private Activity activity;

	public RelativeLayout topContainer;
	
	
	/*Top Container Items*/
	// profile
	private ImageView profileImage;
    private View starIcon;
	private RelativeLayout topContainerLayout;
	private TextView userNameText;
	// user referral code
	private TextView phoneText;
	private TextView  verificationNote; 
	private ImageView   verifiedIcon;
	
	public LinearLayout menuLayout;
	public MenuAdapter adapter;

	private RecyclerView menuRecycler;


	/**
	 * Every view this class touches is looked up through this drawer, so it must contain the menu
	 * layout ids used in initViews.
	 */
	private DrawerLayout drawerLayout;

	/**
	 * Views are bound and the menu built right away; a failure while building the menu is caught
	 * inside initViews and leaves adapter null.
	 */
	public MenuBar(Activity activity, DrawerLayout drawerLayout) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		initViews();

	}


	/**
	 * Creates a map from tag to menuinfo
	 */
	private HashMap<String, MenuInfo> buildTagMap() {
		// Keys are the canonical MenuInfoTags strings, not the raw server tag, so a server tag of
		// "find_a_car" in any case is stored under FIND_A_CAR's own tag; a duplicate tag
		// overwrites the earlier entry.
		HashMap<String, MenuInfo> menuInfoMap = new HashMap<>();

		for (MenuInfo menuInfo : Data.userData.getMenuItems()) {

			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.FIND_A_CAR.getTag())) {
				menuInfoMap.put(MenuInfoTags.FIND_A_CAR.getTag(), menuInfo);
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.MY_VEHICLES.getTag())) {
				menuInfoMap.put(MenuInfoTags.MY_VEHICLES.getTag(), menuInfo);
			}

			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.RENTAL_REQUEST.getTag())) {
				menuInfoMap.put(MenuInfoTags.RENTAL_REQUEST.getTag(), menuInfo);
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.DELIVERY.getTag())) {
				menuInfoMap.put(MenuInfoTags.DELIVERY.getTag(), menuInfo);
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.MARKETPLACE.getTag())) {
				menuInfoMap.put(MenuInfoTags.MARKETPLACE.getTag(), menuInfo);
			}
		}
		return menuInfoMap;
	}

	/**
	 * @return list of MenuInfo options to be displyed
	 */
	private ArrayList<MenuInfo> buildMenuList(){
		ArrayList<MenuInfo> menuInfoList = new ArrayList<>();
		// A value of 1 hides the chat support entry; the default 0 keeps it.
		int hideChatSupport = Prefs.with(activity).getInt("hide_chat_support_in_menu", 0);
		for (MenuInfo menuInfo : Data.userData.getMenuItems()) {
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.FUGU_SUPPORT.getTag()) && hideChatSupport == 1) {
				continue;
			}

			// These five tags never appear as rows; the adapter only sees them through
			// buildTagMap, so the two lists of tags here and there must stay in step.
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.FIND_A_CAR.getTag())) {
				continue;
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.MY_VEHICLES.getTag())) {
				continue;
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.RENTAL_REQUEST.getTag())) {
				continue;
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.DELIVERY.getTag())) {
				continue;
			}
			if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.MARKETPLACE.getTag())) {
				continue;
			}
			// Hidden entries are left out of the list but still fall through to the rename step
			// below.
			if(!menuInfo.isHidden()){
				menuInfoList.add(menuInfo);
			}
			
			// The rename runs after the add, yet still changes the listed row because the list
			// holds the same MenuInfo object.
			if(AppMenuTagNames.tagNames.containsKey(menuInfo.getTag())){
				menuInfo.setName(AppMenuTagNames.tagNames.get(menuInfo.getTag()));
			}
		}
		return menuInfoList;

	}
	
	/**
	 * Saves menu names from data to singleton class
	 */
	private void storeMenuNames(ArrayList<MenuInfo> menuInfoList){
		// Only names of entries that survived buildMenuList are copied into the application
		// singleton; a tag absent from the list leaves its stored name unchanged.
		try {
			for (MenuInfo menuInfo : menuInfoList) {
				if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.GAME.getTag())) {
					MyApplication.getInstance().gameMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.FREE_RIDES.getTag())) {
					// FREE_RIDES and FREE_RIDES_NEW share one field, so if both appear the later
					// one in the list wins.
					MyApplication.getInstance().freeRidesMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.FREE_RIDES_NEW.getTag())) {
					MyApplication.getInstance().freeRidesMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.WALLET.getTag())) {
					MyApplication.getInstance().walletMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.INBOX.getTag())) {
					MyApplication.getInstance().inboxMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.OFFERS.getTag())) {
					MyApplication.getInstance().offersMenuName = menuInfo.getName();
					// The offers name is written twice, once as the menu name and once as the
					// label.
					MyApplication.getInstance().offersLabel = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.HISTORY.getTag())) {
					MyApplication.getInstance().historyMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.REFER_A_DRIVER.getTag())) {
					MyApplication.getInstance().referDriverMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.SUPPORT.getTag())) {
					MyApplication.getInstance().supportMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.ABOUT.getTag())) {
					MyApplication.getInstance().aboutMenuName = menuInfo.getName();
				} else if (menuInfo.getTag().equalsIgnoreCase(MenuInfoTags.MIVEVEX_STAR.getTag())) {
					MyApplication.getInstance().mivevexStarMenuName = menuInfo.getName();
				}
			}

		} catch (Exception e) {
			// An exception here stops the loop, so names for entries after the failing one are not
			// stored.
			e.printStackTrace();
		}

	}


	public void openAccount(){
		activity.startActivity(new Intent(activity, AccountActivity.class));
		// Slides the account screen in from the right, matching the anim resources named here.
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}


	/**
	 * Inits the views
	 *
	 */
	public void initViews() {
		
		//layout for menu including main container distance and menu recycler
		menuLayout =  drawerLayout.findViewById(R.id.menuLayout);
		if (activity instanceof MainActivity){
			// Scales the menu layout against a 720x1134 reference only when hosted by
			// MainActivity; the same reference size drives the profile image size in
			// updateUserInfo.
			new ASSL(activity, menuLayout, 1134, 720, false);
		}
		
			
		/*Top container  */
		
		topContainer =  drawerLayout.findViewById(R.id.rlTopContainer);

		// Vertical list; fixed size is off so the recycler may re-measure when refreshMenu changes
		// the row count.
		menuRecycler =  drawerLayout.findViewById(R.id.recyclerViewMenu);
		menuRecycler.setLayoutManager(new LinearLayoutManager(activity));
		menuRecycler.setItemAnimator(new DefaultItemAnimator());
		menuRecycler.setHasFixedSize(false);
		
		
		

		profileImage =  drawerLayout.findViewById(R.id.imageViewProfile);
		verificationNote =  drawerLayout.findViewById(R.id.tvVerificationNote);
		verifiedIcon =  drawerLayout.findViewById(R.id.viewVerifiedIcon);
		verificationNote.setTypeface(Fonts.getRegularFont(activity));
		
		// The badge depends on the "show_cust_verification" flag being 1 and Data.autoData
		// existing: a discount status of REJECTED or NOT_UPLOADED shows a blinking note, a status
		// of 1 shows the verified icon, and anything else hides both.
		if(Prefs.with(activity).getInt("show_cust_verification",0)==1
				&& Data.autoData!=null && (Data.autoData.getDiscount()== Constants.DocStatuses.REJECTED.getStatus()
				|| Data.autoData.getDiscount()== Constants.DocStatuses.NOT_UPLOADED.getStatus())){
			verificationNote.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
			verificationNote.setAnimation(animation);
			verifiedIcon.setVisibility(View.GONE);
		}
		else if(Prefs.with(activity).getInt("show_cust_verification",0)==1
				&& Data.autoData!=null && (Data.autoData.getDiscount()== 1)){
			verifiedIcon.setVisibility(View.VISIBLE);
			verificationNote.setVisibility(View.GONE);
			verificationNote.clearAnimation();
		}
		else {
			verifiedIcon.setVisibility(View.GONE);
			verificationNote.setVisibility(View.GONE);
			verificationNote.clearAnimation();
		}

		userNameText =  drawerLayout.findViewById(R.id.textViewUserName);
		userNameText.setTypeface(Fonts.getMediumFont(activity));
		
		phoneText =  drawerLayout.findViewById(R.id.textViewViewPhone);
		phoneText.setTypeface(Fonts.getRegularFont(activity));

		starIcon =  drawerLayout.findViewById(R.id.viewStarIcon);
		
		// Same view id as topContainer, so both fields point at one view.
		topContainerLayout =  drawerLayout.findViewById(R.id.rlTopContainer);

		if(Data.userData != null && Data.userData.getCancellationCount() == 1) {
			topContainerLayout.setBackgroundResource(R.drawable.bg_rectangle_gradient_normal);
		} else{
			topContainerLayout.setBackgroundResource(R.drawable.bg_rectangle_gradient_normal);
		}


		// Order matters: the adapter is attached before the header is filled, and if any step
		// throws, the later steps (including storeMenuNames) are skipped.
		try {
			ArrayList<MenuInfo> menuInfos = buildMenuList();
			adapter = new MenuAdapter(menuInfos, activity,drawerLayout, buildTagMap());
			menuRecycler.setAdapter(adapter);
			updateUserInfo();
			storeMenuNames(menuInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// consumes clicks on the menu layout
		menuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Updates the user info
	 */
	public void updateUserInfo(){
		// The star shows only when the user has at least one subscription; null or empty hides it.
		if(Data.userData.getSubscriptionData().getUserSubscriptions()!=null && Data.userData.getSubscriptionData().getUserSubscriptions().size()>0){
            starIcon.setVisibility(View.VISIBLE);
        }
        else{
            starIcon.setVisibility(View.GONE);
        }
		
		// A missing name or the placeholder name "User" hides the name line; the comparison
		// ignores case.
		if(TextUtils.isEmpty(Data.userData.userName) || Data.userData.userName.equalsIgnoreCase("User")){
			userNameText.setVisibility(View.GONE);
		}
		else {
			userNameText.setVisibility(View.VISIBLE);
			userNameText.setText(Data.userData.userName);
		}
		
		phoneText.setText(Data.userData.referralCode);
		// Smaller of the width and height ratios to 720x1134; e.g. a 1080x1920 screen gives
		// min(1.5, 1.69) = 1.5, so the image is 240 px square.
		float provisionalDensity = Math.min(activity.getResources().getDisplayMetrics().widthPixels / 720f,
				activity.getResources().getDisplayMetrics().heightPixels / 1134f);
		if(activity instanceof HomeActivity && ((HomeActivity)activity).showCircularProfileImage) {
			// Only an exact empty string takes the placeholder path; any other value is passed to
			// Picasso, which shows the placeholder on error.
			if("".equalsIgnoreCase(Data.userData.profileImage)) {
				profileImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder));
			}else{
				// 80/0.5f is 160, so the size is 160 times the smaller screen scale against the
				// 720x1134 reference. For example, 0.5 gives 80 px.
				int px = (int)(provisionalDensity*(80/0.5f));
				Picasso.with(activity).load(Data.userData.profileImage)
						.placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder))
						.transform(new CircleTransform()).error(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder))
						.resize(px, px).centerCrop()
						.into(profileImage);
			}

		}
		else{
			if("".equalsIgnoreCase(Data.userData.profileImage)) {
				profileImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder));
			}else{
				int px = (int)(provisionalDensity*(80/0.5f));
				Picasso.with(activity).load(Data.userData.profileImage)
						.placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder))
						.transform(new CircleTransform()).error(ContextCompat.getDrawable(activity, R.drawable.ic_profile_img_placeholder))
						.resize(px, px).centerCrop()
						.into(profileImage);
			}
		}




		/**
		 * Open Profile onClick of Top container
		 */

		
		topContainerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openAccount();
			}
		});
		
		
			
	}
	
	/**
	 * Refresh menu with latest menu list
	 */
	public void refreshMenu() {
		try {
			// Rebuilds both the row list and the tag map from the current Data.userData; failures
			// are printed and the old rows stay.
			adapter.update(buildMenuList(), buildTagMap());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update all verification related layouts
	 */
	void updateVerificationViews(){
		// Applies the same three-way badge rule as initViews, for use after the verification
		// status or flag changes.
		if(Prefs.with(activity).getInt("show_cust_verification",0)==1
				&& Data.autoData!=null && (Data.autoData.getDiscount()== Constants.DocStatuses.REJECTED.getStatus()
				|| Data.autoData.getDiscount()== Constants.DocStatuses.NOT_UPLOADED.getStatus())){
			verificationNote.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
			verificationNote.setAnimation(animation);
			verifiedIcon.setVisibility(View.GONE);
		}
		else if(Prefs.with(activity).getInt("show_cust_verification",0)==1
				&& Data.autoData!=null && (Data.autoData.getDiscount()== 1)){
			verifiedIcon.setVisibility(View.VISIBLE);
			verificationNote.setVisibility(View.GONE);
			verificationNote.clearAnimation();
		}
		else {
			verifiedIcon.setVisibility(View.GONE);
			verificationNote.setVisibility(View.GONE);
			verificationNote.clearAnimation();
		}
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	public MenuAdapter getAdapter() {
		return adapter;
	}

	public RecyclerView getRecyclerView() {
		return menuRecycler;
	}
}
