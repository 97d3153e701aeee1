/*
 * Shows the outbound route type as a choice between a single-line and a double-line option. The
 * user changes it through an edit/finish button that is added to the host activity's header.
 * onCreateView inflates the content, attaches the title buttons and starts loadRouteType, whose
 * OutboundRoutesFindCallback writes routeType and the images. A first press on the create button
 * enters edit mode, and the line options then set routeType to "intnet" or "phone". A second press
 * sends the choice with updateRouteType, whose OutboundRoutesUpdateCallback leaves edit mode on
 * success. Both requests share one lazily created AppsHttpRequest, the requestUrl field and the
 * loading dialog.
 */
package cn.talvotor.shell.tabs.outboundroutes.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

public class OutboundRoutesLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
   protected LoadingDialog loadingDialog;
   /**
    * Becomes true on the first press of the create button and false only after a successful
    * update; while it is false, taps on the line options are ignored.
    */
   boolean editMode = false;
   /**
    * Holds "intnet" for the single line or "phone" for the double line. The find callback and the
    * option taps write it, and updateRouteType sends it as circuit.
    */
   String routeType = "intnet";
   private RelativeLayout titleContainer;
   private View titleOperationView;
   private RelativeLayout.LayoutParams titleLayoutParams;
   private RelativeLayout filterButton;
   private RelativeLayout createButton;
   /**
    * The update callback needs package access here to reset the label to uc_seat_edit.
    */
   TextView createContentText;
   private LinearLayout singleLineLayout;
   private LinearLayout doubleLineLayout;
   /**
    * Both image fields are package-private because both callbacks set their images directly.
    */
   ImageView singleLineImage;
   ImageView doubleLineImage;
   private AppsHttpRequest httpClient;
   private String requestUrl;
   private String serverUrl;
   private Home_PageLayout15FragmentActivity parentActivity;

   /**
    * titleOperationView must already be inflated; onCreateView does this just before calling here.
    */
   private void initTitleBar() {
      this.filterButton = (RelativeLayout)this.titleOperationView.findViewById(R.id.account_filter_bt);
      this.createButton = (RelativeLayout)this.titleOperationView.findViewById(R.id.account_create_bt);
      this.createContentText = (TextView)this.titleOperationView.findViewById(R.id.account_create_content);
      this.filterButton.setOnClickListener(this);
      this.createButton.setOnClickListener(this);
      // The button starts with the uc_seat_edit label and switches to finish while in edit mode.
      this.createContentText.setText(this.getString(R.string.uc_seat_edit));
   }

   private void initLineChoice(View contentView) {
      this.singleLineLayout = (LinearLayout)contentView.findViewById(R.id.choose_single_line);
      this.doubleLineLayout = (LinearLayout)contentView.findViewById(R.id.choose_double_line);
      this.singleLineImage = (ImageView)contentView.findViewById(R.id.single_line_img);
      this.doubleLineImage = (ImageView)contentView.findViewById(R.id.double_line_img);
      this.singleLineLayout.setOnClickListener(this);
      this.doubleLineLayout.setOnClickListener(this);
   }

   /**
    * Posts the type as circuit to updateOutboundRouteType.do, with the map encoded by ParamEncoder
    * under the single key data; for example, "phone" is sent as data encoded from {circuit=phone}.
    */
   void updateRouteType(String type) {
      // requestUrl is rebuilt on every call because loadRouteType writes the same field with a
      // different path.
      this.requestUrl = (new StringBuffer()).append(this.serverUrl).append("/").append("http/crm/updateOutboundRouteType.do").toString();
      // The HTTP client is created on first use and then reused by both requests.
      if (this.httpClient == null) {
         this.httpClient = new AppsHttpRequest(this.getActivity());
      }

      if (this.loadingDialog != null) {
         this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
      }

      HashMap dataMap = new HashMap();
      dataMap.put("circuit", type);
      Map params = new HashMap();
      params.put("data", ParamEncoder.encode(dataMap));
      // The callback keeps the type it was given, so its result images and its retry after session
      // expiry use the value that was sent.
      this.httpClient.request(new OutboundRoutesUpdateCallback(this, type), this.requestUrl, params);
   }

   /**
    * Asks for the stored route type with an empty parameter map. onCreateView calls it, and so
    * does the find callback on session expiry.
    */
   final void loadRouteType() {
      this.requestUrl = (new StringBuffer()).append(this.serverUrl).append("/").append("http/crm/findOutboundRouteType.do").toString();
      if (this.httpClient == null) {
         this.httpClient = new AppsHttpRequest(this.getActivity());
      }

      if (this.loadingDialog != null) {
         this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
      }

      HashMap params = new HashMap();
      this.httpClient.request(new OutboundRoutesFindCallback(this), this.requestUrl, params);
   }

   /**
    * Both callbacks call this when a response or error arrives, and the LoadingDialog is built
    * with this fragment as its LoadingCancelListener.
    */
   public void onCancelLoadingDialog() {
      if (this.loadingDialog != null) {
         this.loadingDialog.dismiss();
      }

   }

   public void onClick(View view) {
      switch(view.getId()) {
      // The filter button leaves the screen by posting OutboundRoutesPopRunnable 100 ms later on a
      // Handler for the current thread.
      case R.id.account_filter_bt:
         (new Handler()).postDelayed(new OutboundRoutesPopRunnable(this), 100L);
         break;
      // The first press enters edit mode and redraws the current choice with the rmb_pwd/unrmb_pwd
      // pair. A later press, while still in edit mode, sends routeType to the server.
      case R.id.account_create_bt:
         if (!this.editMode) {
            this.editMode = true;
            // A routeType other than the two known values leaves the images as they were but still
            // enters edit mode.
            if (this.routeType.equals("phone")) {
               this.doubleLineImage.setImageResource(R.drawable.rmb_pwd);
               this.singleLineImage.setImageResource(R.drawable.unrmb_pwd);
            } else if (this.routeType.equals("intnet")) {
               this.singleLineImage.setImageResource(R.drawable.rmb_pwd);
               this.doubleLineImage.setImageResource(R.drawable.unrmb_pwd);
            }

            this.createContentText.setText(this.getString(R.string.finish));
         } else {
            this.updateRouteType(this.routeType);
         }
         break;
      // Option taps only change local state; nothing is sent until the finish press.
      case R.id.choose_single_line:
         if (this.editMode) {
            this.routeType = "intnet";
            this.singleLineImage.setImageResource(R.drawable.rmb_pwd);
            this.doubleLineImage.setImageResource(R.drawable.unrmb_pwd);
         }
         break;
      case R.id.choose_double_line:
         if (this.editMode) {
            this.routeType = "phone";
            this.doubleLineImage.setImageResource(R.drawable.rmb_pwd);
            this.singleLineImage.setImageResource(R.drawable.unrmb_pwd);
         }
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.loadingDialog = new LoadingDialog(this.getActivity(), R.style.LoadingDialog, this);
      this.serverUrl = AppsDataInfo.getInstance(this.getActivity()).getServer();
      this.titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // The activity must have a Home_PageLayout15FragmentActivity parent or this cast fails;
      // onResume uses that parent to hide the tab bar.
      this.parentActivity = (Home_PageLayout15FragmentActivity)this.getActivity().getParent();
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View contentView = inflater.inflate(R.layout.fragment_tabs_outbound_routes_layout1_view, container, false);
      // The title buttons go into the activity's header view, not into this fragment's layout, so
      // onDestroyView has to remove them.
      this.titleContainer = (RelativeLayout)((AppsFragmentActivity) this.getActivity()).getHeaderView();
      this.titleOperationView = inflater.inflate(R.layout.base_title_operation_button, (ViewGroup)null);
      this.titleContainer.addView(this.titleOperationView, this.titleLayoutParams);
      this.initTitleBar();
      // Views are bound before loadRouteType so that its callback finds singleLineImage and
      // doubleLineImage already set.
      this.initLineChoice(contentView);
      this.loadRouteType();
      return contentView;
   }

   public void onDestroyView() {
      // Removing the header buttons added in onCreateView keeps a recreated view from stacking a
      // second set in the shared header.
      if (this.titleContainer != null && this.titleOperationView != null) {
         this.titleContainer.removeView(this.titleOperationView);
      }

      super.onDestroyView();
   }

   public void onResume() {
      super.onResume();
      this.parentActivity.hideTabBar();
   }
}
