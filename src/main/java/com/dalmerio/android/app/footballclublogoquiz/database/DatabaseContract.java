package com.dalmerio.android.app.footballclublogoquiz.database;

public class DatabaseContract {
  /**
   * These names and this order form the projection for logo queries. They must match the logos
   * table and the field annotations in Logo.
   */
  public interface LogoColumns {
    String[] columns = {
            "_id",
            "name",
            "image",
            "level_id",
            "passed",
            "quiz_chars",
            "wiki_url",
            "info",
            "player"
    };
  }

  /**
   * These must match the logo_hints table and the field annotations in LogoHint.
   */
  public interface HintColumns {
    String[] columns = {
            "_id",
            "logo_id",
            "show_info_used",
            "show_player_used",
            "remove_wrong_used",
            "num_shown_chars",
            "ask_facebook_used",
            "ask_twitter_used"
    };
  }
}
