/*
 * Binds a list of movies into RecyclerView cards showing a title, a poster and a star rating.
 * onCreateViewHolder inflates list_item_movie, and the MovieViewHolder constructor wires click and
 * focus handling once per card. onBindViewHolder then fills the card for each position it is
 * given. Clicks report an adapter position, which callers can turn back into a movie with
 * getMovie.
 */
package com.britetro.eliaapro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.model.Movie;
import com.britetro.eliaapro.di.module.ImageLoader;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * RecyclerView adapter for movie posters. Clicks go to the listener given at construction,
 * together with the holder's adapter position.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<Movie> movies;

    public MovieAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list keeps the previous movies, but notifyDataSetChanged() is called either way.
     */
    public void setMovies(List<Movie> movies) {
        if (movies != null) {
            this.movies = movies;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (movies == null)
            return 0;
        return movies.size();
    }

    /**
     * The position goes straight to List.get, so the list must be set and the position in range.
     */
    public Movie getMovie(int position) {
        return movies.get(position);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.movieTitle.setText(movie.getTitle());
        String imgUrl = movie.getImage();
        // The poster is loaded with no request options, so no placeholder is set here.
        ImageLoader.with(context)
                .load(imgUrl)
                .into(holder.movieImageView);
        // The rating string is halved onto the bar: "7.4" parses to 7.4 and shows 3.7. A null or
        // non-numeric value throws, and the bar is then set to 0.
        try {
            float rating = Float.parseFloat(movie.getRating());
            holder.movieRating.setRating(rating / 2);
        } catch (Exception e) {
            holder.movieRating.setRating(0f);
        }
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the card itself.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_movie, parent, false);
        return new MovieViewHolder(cardView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.movie_title)
        TextView movieTitle;
        @BindView(R.id.movie_image)
        ImageView movieImageView;
        @BindView(R.id.movie_rating)
        MaterialRatingBar movieRating;

        public MovieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The title's selected state follows the card's focus.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    movieTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is being
                // updated, and that value is passed on unchanged.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
