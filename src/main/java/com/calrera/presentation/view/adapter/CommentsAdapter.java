/*
 * Shows a list of comments in a RecyclerView. Each row gets its author name, text, a relative
 * date, an avatar, a like label, and a delete button that only the comment's own author sees. The
 * adapter holds the list and the logged-in user and hands both to each holder in bindComment. Row
 * clicks go back to a CommentListener, which receives the comment id, the author id or the adapter
 * position.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.presentation.view.component.ForegroundCircleImageView;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonCommentVO;
import com.calrera.utils.CalreraDateUtils;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {
  private CommentListener mCommentListener;
  private LayoutInflater mInflater;
  private Context mContext;
  private List<GsonCommentVO> mComments;
  /**
   * Compared by id with each comment's author to decide whether the delete button is shown.
   */
  private AuthUserVO loggedUser;

  public CommentsAdapter(Context context, List<GsonCommentVO> objects, AuthUserVO loggedUser,
      CommentListener commentListener) {
    mComments = objects;
    mInflater = LayoutInflater.from(context);
    mContext = context;
    mCommentListener = commentListener;
    this.loggedUser = loggedUser;
  }

  @Override public CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_comment, parent, false);
    return new CommentsViewHolder(view);
  }

  /**
   * Passes the adapter's context so the date text and the Glide loads use it.
   */
  @Override public void onBindViewHolder(CommentsViewHolder holder, int position) {
    holder.bindComment(mComments.get(position), loggedUser, mContext);
  }

  /**
   * The id comes from the comment's hashCode, so two comments that are equal under hashCode get
   * the same id.
   */
  @Override public long getItemId(int position) {
    return mComments.get(position).hashCode();
  }

  @Override public int getItemCount() {
    return mComments.size();
  }

  public interface CommentListener {
    void onDeleteClicked(String commentId, int position);

    void onProfileClicked(String userId);

    void onLikeClicked(int position);
  }

  public Context getContext() {
    return mContext;
  }

  public List<GsonCommentVO> getComments() {
    return mComments;
  }

  public void setComments(List<GsonCommentVO> comments) {
    this.mComments = comments;
  }

  /**
   * Only notifies the RecyclerView and leaves mComments untouched. The list must already have lost
   * the item, or getItemCount will no longer match what the RecyclerView expects.
   */
  public void removeItem(int position) {
    notifyItemRemoved(position);
  }

  public class CommentsViewHolder extends RecyclerView.ViewHolder {
    GsonCommentVO mComment;
    @Bind(R.id.nameTextView) protected TextView mNameView;
    @Bind(R.id.commentTextView) protected TextView mCommentView;
    @Bind(R.id.dateTextView) protected TextView mDateView;
    @Bind(R.id.avatarImage) protected ForegroundCircleImageView mAvatarView;
    @Bind(R.id.removeButton) protected ImageButton mDeleteView;
    @Bind(R.id.likeTextView) protected TextView mLikeView;

    private CommentsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * A comment with no author shows no name.
     */
    public void bindComment(GsonCommentVO comment, AuthUserVO loggedUser, Context context) {
      this.mComment = comment;
      // mComment is stored first because the click handlers read it later to get the id and the
      // author.
      mNameView.setText(mComment.getAuthor() != null ? mComment.getAuthor().getName() : null);
      mCommentView.setText(mComment.getComment());
      mDateView.setText(CalreraDateUtils.twitterHumanFriendlyDate(context, comment.getDate()));

      if (comment.getAuthor() != null) {
        // loggedUser must not be null whenever the comment has an author. For example, a logged
        // user with id "7" sees the delete button only on comments whose author id is "7".
        if (loggedUser.getId().equals(comment.getAuthor().getId())) {
          mDeleteView.setVisibility(View.VISIBLE);
        } else {
          mDeleteView.setVisibility(View.GONE);
        }

        // Without an avatar URL, the default drawable itself is loaded through Glide instead of
        // only being used as a placeholder.
        if (comment.getAuthor().getAvatar() != null) {
          Glide.with(context)
              .load(comment.getAuthor().getAvatar())
              .placeholder(R.drawable.default_avatar)
              .dontAnimate()
              .into(mAvatarView);
        } else {
          Glide.with(context)
              .load(R.drawable.default_avatar)
              .dontAnimate()
              .into(mAvatarView);
        }
      }

      // getLiked returns a Boolean, so a null value is shown the same as false, with the like
      // label.
      if (mComment.getLiked() != null && mComment.getLiked()) {
        mLikeView.setText(R.string.comment_button_unlike);
      } else {
        mLikeView.setText(R.string.comment_button_like);
      }
    }

    @OnClick(R.id.removeButton) protected void onDeleteButtonClicked(View view) {
      // getAdapterPosition gives the row's current place in the adapter, not the position it had
      // when it was bound.
      mCommentListener.onDeleteClicked(mComment.getId(), getAdapterPosition());
    }

    @OnClick(R.id.avatarImage) protected void onProfileButtonClicked(View view) {
      mCommentListener.onProfileClicked(mComment.getAuthor().getId());
    }

    @OnClick(R.id.likeTextView) protected void onLikeClicked(View view) {
      mCommentListener.onLikeClicked(getAdapterPosition());
    }
  }
}
