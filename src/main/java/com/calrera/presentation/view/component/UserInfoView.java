/*
 * Fills a header of calrera name, owner, avatar, date and location from one of two calrera models.
 * Construction inflates the layout into this view, binds the child fields and captures the
 * logged-in user once. A setupHeader call then writes every field. The activity passed to
 * setupHeader is kept in mActivity and serves as the Glide owner for avatar loads, which are
 * skipped once it is finishing.
 */
package com.calrera.presentation.view.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.DateParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Date;

/**
 * Header block showing a calrera's name, owner, avatar, date and location; every constructor
 * inflates the same layout through init().
 */
public class UserInfoView extends RelativeLayout {

    /**
     * Read only once, in init, so the owner label compares against whoever was logged in when the
     * view was built.
     */
    AuthUserVO mCurrentUser;
    @Bind(R.id.author)
    public TextView owner;
    @Bind(R.id.location)
    public TextView location;
    @Bind(R.id.dateTextView)
    public TextView dateTextView;
    @Bind(R.id.avatarImage)
    public CircleImageView avatarImage;
    @Bind(R.id.calreraName)
    public TextView calreraName;
    public Activity mActivity;


    public UserInfoView(Context context) {
        super(context);
        init();
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot true makes the layout's views children of this RelativeLayout, and this
        // must happen before ButterKnife.bind can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this, true);
        setGravity(Gravity.CENTER);
        ButterKnife.bind(this);
        // Casts the application context to CalreraApplication, so the view only works inside that
        // application. setOwner tolerates a null result.
        mCurrentUser = ((CalreraApplication) getContext().getApplicationContext()).getLoggedUser();
    }


    /**
     * The owner text comes from the preview itself, the avatar always shows the default image and
     * the location is the literal Preview. mActivity is assigned first because loadAvatarImage
     * dereferences it.
     */
    public void setupHeader(CalreraPreview calrera, Activity activity) {
        mActivity = activity;
        calreraName.setText(calrera.getName());
        owner.setText(calrera.getByMeString());
        loadAvatarImage(null);
        setDate(calrera.getLastModification());
        setLocationName("Preview");
    }

    public void setupHeader(FullCalreraVO calrera, Activity activity) {
        calreraName.setText(calrera.getName());
        mActivity = activity;
        // Both owner id and name are needed. If either is null, the owner text is cleared and the
        // default avatar is shown.
        if (calrera.getOwnerId() != null && calrera.getOwnerName() != null) {
            setOwner(calrera.getOwnerId(), calrera.getOwnerName());
            loadAvatarImage(calrera.getOwnerAvatar());
        } else {
            owner.setText("");
            loadEmptyAvatarImage();
        }
        setDate(calrera.getStartDate());
        setLocationName(calrera.getLocation());
    }

    /**
     * A null or empty name hides the location with GONE, so it takes no space. Otherwise the text
     * shows the map icon on its left.
     */
    private void setLocationName(String name) {
        if (name != null && !name.isEmpty()) {
            location.setVisibility(VISIBLE);
            location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_social_map, 0, 0, 0);
            location.setText(name);
        } else {
            location.setVisibility(GONE);
        }
    }

    /**
     * A date string that fails to parse is logged and shown as empty text instead of propagating
     * the ParseException.
     */
    private void setDate(String date) {
        String dateStr;
        try {
            dateStr = DateParser.formatToCalreraDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateStr = "";
        }
        dateTextView.setText(dateStr);
    }


    private void setDate(Date date) {
        dateTextView.setText(DateParser.formatToCalreraDate(date));
    }

    /**
     * A null or empty url falls back to the default avatar. Any other url loads with that default
     * as placeholder and without animation.
     */
    private void loadAvatarImage(String url) {
        if (!mActivity.isFinishing()) {
            if (url == null || url.isEmpty()) {
                loadEmptyAvatarImage();
            } else {
                Glide.with(mActivity)
                        .load(url)
                        .placeholder(R.drawable.default_avatar)
                            .dontAnimate()
                        .into(avatarImage);
            }
        }
    }

    private void loadEmptyAvatarImage() {
        if (!mActivity.isFinishing()) {
            Glide.with(mActivity)
                    .load(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(avatarImage);
        }
    }

    private void setOwner(String ownerId, String ownerName) {
        String name = ownerName;
        // An owner id equal to the current user's id shows the label_owner_self string instead of
        // the owner name. A null current user or id keeps the given name.
        if (ownerId != null && mCurrentUser != null && mCurrentUser.getId() != null && ownerId.equals(mCurrentUser.getId())) {
            name = getContext().getString(R.string.label_owner_self);
        }
        owner.setText(name);
    }
}
