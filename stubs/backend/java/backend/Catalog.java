/*
 * Stand-in for the app's backend: the video catalogue of the stand-in server (BackendServer), read
 * with Gson from the class-path resource "catalog.json". It holds the categories, the series with
 * their episodes, the banners, the "hot" row and the newest app version.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue. Series ids come from the data file; an episode's vid is sid * 100 + its number
 * (numbers count from 1 in file order). File names in the data are relative to {@link #files}.
 */
final class Catalog {
    /** Base address of the served files, e.g. "http://www.videoapp.example/files/". */
    String files;
    /** The user picture sent with a login. */
    String avatar;
    /** The one placeholder file every episode points at. */
    String video;
    Version version;
    List<Category> categories;
    List<Banner> banners;
    String hotTitle;
    List<Integer> hot;
    String vipTitle;
    List<Series> series;

    private transient Map<Integer, Series> seriesById;
    private transient Map<Integer, Episode> episodesByVid;

    static final class Version {
        int ver;
        String per;
        String apk;
    }

    static final class Category {
        int cid;
        String title;
    }

    static final class Banner {
        int sid;
        String pic;
    }

    static final class Series {
        int sid;
        int cid;
        String title;
        String sec_title;
        String info;
        String pic;
        String cost;
        List<Episode> episodes;
    }

    static final class Episode {
        String title;
        String cost;
        transient Series series;
        transient int num;
        transient int vid;
    }

    /** Reads "catalog.json" from the class path and indexes series and episodes. */
    static Catalog load() throws IOException {
        InputStream in = Catalog.class.getClassLoader().getResourceAsStream("catalog.json");
        if (in == null) {
            throw new IOException("catalog.json is not on the class path");
        }
        Catalog catalog;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalog = new Gson().fromJson(reader, Catalog.class);
        }
        catalog.seriesById = new HashMap<>();
        catalog.episodesByVid = new HashMap<>();
        for (Series s : catalog.series) {
            catalog.seriesById.put(s.sid, s);
            for (int i = 0; i < s.episodes.size(); i++) {
                Episode e = s.episodes.get(i);
                e.series = s;
                e.num = i + 1;
                e.vid = s.sid * 100 + e.num;
                catalog.episodesByVid.put(e.vid, e);
            }
        }
        return catalog;
    }

    /** The full address of a file named relative to the files base. */
    String url(String file) {
        return files + file;
    }

    /** The series with this id, or null. */
    Series series(int sid) {
        return seriesById.get(sid);
    }

    /** The episode with this vid, or null. */
    Episode episode(int vid) {
        return episodesByVid.get(vid);
    }

    /** The series of one category, in file order. */
    List<Series> seriesOf(int cid) {
        List<Series> list = new ArrayList<>();
        for (Series s : series) {
            if (s.cid == cid) {
                list.add(s);
            }
        }
        return list;
    }
}
