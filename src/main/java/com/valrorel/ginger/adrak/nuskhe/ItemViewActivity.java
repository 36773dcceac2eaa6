/*
 * Shows one stored entry, found through the "id" intent extra, with its caption as the toolbar
 * title and its description as the body text. Each tap on the floating menu records its index in
 * SelectedFabIndex and then calls FabButtonActions, which dispatches on that shared field. For
 * copy (index 1), a loaded interstitial is shown first, and its close listener runs the action
 * afterwards. Size changes affect only the view. A favorite toggle updates the database and the
 * cached dbItem, and it raises Utils.RefreshList.
 */
package com.valrorel.ginger.adrak.nuskhe;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.novaapps.floatingactionmenu.FloatingActionMenu;

public class ItemViewActivity extends AppCompatActivity {
    DatabaseHandler DB;
    Item dbItem;
    TextView txtDetail;
    /**
     * Current body text size in sp. It starts at 18, and the shrink action never takes it below
     * that.
     */
    int size = 18;
    /**
     * Static, so it holds the instance created by the most recent onCreate.
     */
    public static InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Last tapped menu index. FabButtonActions reads it both on the tap and later from the ad
     * close listener.
     */
    private int SelectedFabIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_view_activity);
        DB=new DatabaseHandler(this);
        Bundle extras = getIntent().getExtras();
       // getInt yields 0 when the key is absent, so the launching intent must supply "id".
       int id= extras.getInt("id");
        // Every later action dereferences dbItem, so the lookup has to find a row for this id.
        dbItem=DB.GetItemByID(id);
        txtDetail = findViewById(R.id.txtDetail);
        txtDetail.setTypeface(Utils.typeFaceNormal);
        // The menu listener uses mInterstitialAd, which LoadAdView assigns next. Both run inside
        // onCreate, before any tap can arrive.
        initView();
        LoadAdView();
        Toolbar my_toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(dbItem.Caption);
        txtDetail.setText(dbItem.Description);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared main menu defines a help entry, but onOptionsItemSelected here handles only
        // home, so the entry is hidden.
        menu.findItem(R.id.action_help).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Toolbar up arrow. It closes the screen with the same slide animation that back uses.
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void LoadAdView() {
        mAdView = findViewById(R.id.adView);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ginger_interstitial_ad_unit_id));
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Only index 1 shows the ad, so this runs the deferred copy once the user
                // dismisses it.
                FabButtonActions();
                // A shown interstitial cannot be shown again, so a fresh load prepares one for the
                // next copy.
                mInterstitialAd.loadAd(adRequest);
            }
        });

        mAdView.loadAd(adRequest);
    }
    private void initView(){

        FloatingActionMenu menu=findViewById(R.id.fab_menu_circle);
        menu.setMultipleOfFB(3.2f);
        menu.setOnMenuItemClickListener(new FloatingActionMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(FloatingActionMenu fam, int index, FloatingActionButton menuItem) {
                SelectedFabIndex=index;
                // Indices 0, 2, 3 and 4 act at once; any other index does nothing.
                switch (index){
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                        FabButtonActions();
                        break;
                    case 1:
                        // Copy shows the interstitial first; the action runs once the ad is closed
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no ad ready, the copy happens immediately instead of
                                // waiting.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    FabButtonActions();
                                }
                            }
                        });
                        break;
                }

            }
        });



    }
    // Index order: share, copy, smaller text, larger text, toggle favorite
    private void FabButtonActions(){
        switch (SelectedFabIndex){
            case 0:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,dbItem.Caption);
                // For caption " Ginger tea " the text begins "*Ginger tea*", then a blank line,
                // then share_message with the description filled into its format slot.
                sendIntent.putExtra(Intent.EXTRA_TEXT,"*"+dbItem.Caption.trim()+"*\n\n"+ String.format( getResources().getString(R.string.share_message),dbItem.Description ));

                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_nukhsa_to)));
                break;
            case 1:
                // The copied text wraps the trimmed caption as "*--caption--*", then adds the
                // description and the app link string, separated by blank lines.
                Utils.CopyToClipboard(this,"*--"+dbItem.Caption.trim()+"--*\n\n"+dbItem.Description+"\n\n"+getResources().getString(R.string.app_link_in_share));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_copy_title), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Shrink stops at 18: from 20, two taps give 19 and then 18, and a third tap
                // leaves it at 18.
                if (size > 18){
                    txtDetail.setTextSize(--size);
                }break;
            case 3: txtDetail.setTextSize(++size);break;
            case 4:
                int fav;String msg;
                // Any non-zero value counts as a favorite and becomes 0; only 0 becomes 1.
                if(dbItem.isFavorite==0){ fav=1;msg=getResources().getString(R.string.favorite_message_set);}else { fav=0; msg=getResources().getString(R.string.favorite_message_removed);}
                DB.UpdateFavoriteItem(dbItem.Id,fav);
                // Keeps the cached copy in step, so a second tap reverses the change without
                // rereading the database.
                dbItem.isFavorite=fav;
                Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
                // Marks in shared static state that stored favorites have changed.
                Utils.RefreshList=true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish, so the slide-right exit replaces the default transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
