/*
 * Builds an ordered list of banner entries from the "Emoji" map of the remote configuration, and
 * tracks the names the user has added in a comma-separated "added" preference. parseBanners turns
 * each collection into a BannerItem: it fills the frames from the per-file-type lists, enables
 * frames from the "MagicFiles" ranges, sorts them, and then moves the promoted variants to the
 * front. getVisibleBanners and getAddedBanners each parse the configuration again and filter that
 * result. The instance methods read entries by position in the filtered list.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerCatalog {

	private final static String TAG = BannerCatalog.class.getSimpleName();


	private List<BannerItem> items = new ArrayList<BannerItem>(10);

	/**
	 * A collection that throws while being read is skipped, and the rest still load. A failure
	 * outside the per-collection loop returns whatever was collected so far, without variant
	 * promotion.
	 */
	private static BannerCatalog parseBanners(Map<String, ?> values) {
		Context context = AppContextHolder.getContext();
		BannerCatalog container = new BannerCatalog();
		String added = AppPrefs.getInstance(AppContext.context).getString("added", "");
		String baseUrl = MapUtils.getString(values, "BaseUrl");
		String bannerPath = MapUtils.getString(values, "BannerFileName");
		List<String> variants = (List<String>) (List) MapUtils.getList(values, "VariantPromotion");
		try {
			List colls = MapUtils.getList(values, "Collections");
			String mapping = MapUtils.getString(values, "LottieMagic");
			for (Map coll : (List<Map>) colls) {
				BannerItem item = new BannerItem();
				try {
					String iconResId = (String) coll.get("Icon");
					if (TextUtils.isEmpty(iconResId) || !iconResId.startsWith("http")) {
						item.iconUri = Uri.parse("android.resource://"
								+ context.getPackageName()
								+ "/"
								+ context.getResources().getIdentifier(iconResId, "drawable",
								context.getPackageName())).toString();
					} else {
						item.iconUri = Uri.parse(iconResId).toString();
					}
					item.name = (String) coll.get("Name");
					if (!TextUtils.isEmpty(added)) {
						String[] array = added.split(",");
						for (String cur : array) {
							if (TextUtils.equals(cur, item.name)) {
								item.added = true;
							}
						}
					}
					// An entry listed under VariantPromotion counts as added even when it is
					// absent from the preference.
					for (String var : variants) {
						if (TextUtils.equals(var, item.name)) {
							item.added = true;
						}
					}
					item.imageSubPath = (String) coll.get("ImageSubPath");
					item.soundSubPath = (String) coll.get("SoundSubPath");
					item.previewImageSubPath = (String) coll.get("PreviewImageSubPath");
					item.lottieMagic = mapping;
					item.bannerUrl = baseUrl + bannerPath + "/"
							+ coll.get("Banner") + ".png";
					Logger.d("Banner.test", "url: " + item.bannerUrl);
					String rangeStr = (String) coll.get("MagicFiles");
					// addRanges runs after each file type and returns early while no frames exist
					// yet, so frames from every type get marked. Marking an already enabled frame
					// again has no effect.
					for (FileType type : FileType.values()) {
						String capitalized = KeyFormatter.format(type.getExtension());
						container.addFrameFiles(item, (String) coll.get(capitalized + "Files"), type);
						container.addRanges(item, rangeStr);
					}
					// Frames are sorted by number only after all types are added, so the positions
					// used by the getters follow frame number, not file type.
					item.sortFrames();
					container.addBanner(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			container.promoteVariants(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;
	}

	public static BannerCatalog getVisibleBanners() {
		BannerCatalog container = new BannerCatalog();
		Map<String, ?> json = RemoteConfig.getMap("Emoji");
		List<String> variants = (List<String>) (List) MapUtils.getList(json, "VariantPromotion");
		BannerCatalog all = parseBanners(json);
		for (BannerItem item : all.items) {
			// Promoted variants are left out here, even though parseBanners put them first.
			if (!variants.contains(item.name)) {
				container.items.add(item);
			}
		}
		return container;
	}

	public static BannerCatalog getAddedBanners() {
		BannerCatalog container = new BannerCatalog();
		Map<String, ?> json = RemoteConfig.getMap("Emoji");
		BannerCatalog all = parseBanners(json);
		String added = AppPrefs.getInstance(AppContext.context).getString("added", "");
		// Entries come in preference order, which is newest first because markAdded prepends.
		if (!TextUtils.isEmpty(added)) {
			String[] array = added.split(",");
			for (String cur : array) {
				for (BannerItem item : all.items) {
					if (TextUtils.equals(cur, item.name)) {
						container.items.add(item);
					}
				}
			}
		}
		List<String> variants = (List<String>) (List) MapUtils.getList(json, "VariantPromotion");
		for (String var : variants) {
			// A variant already stored as a whole entry was listed above.
			if (isAdded(var)) {
				continue;
			}
			for (BannerItem item : all.items) {
				if (TextUtils.equals(var, item.name)) {
					container.items.add(item);
				}
			}
		}
		return container;
	}

	/** Whether the name is a whole entry of the comma-separated "added" preference. */
	public static boolean isAdded(String name) {
		return Arrays.asList(AppPrefs.getInstance(AppContext.context).getString("added", "").split(",")).contains(name);
	}

	public static void markAdded(String name) {
		String added = AppPrefs.getInstance(AppContext.context).getString("added", "");
		if (!TextUtils.isEmpty(added)) {
			// A name already stored as a whole entry leaves the string unchanged.
			if (isAdded(name)) {
				return;
			}
			// New names go to the front; for example, "b,a" with name "c" becomes "c,b,a".
			added = name + "," + added;
		} else {
			added = name;
		}
		AppPrefs.getInstance(AppContext.context).putString("added", added);
	}

	public int getCount() {
		return items.size();
	}

	public String getName(int position) {
		return items.get(position).name;
	}

	public BannerItem getBanner(int position) {
		return items.get(position);
	}

	public int indexOfName(String name) {
		for (int i = 0; i < items.size(); i++) {
			if (TextUtils.equals(items.get(i).name, name)) {
				return i;
			}
		}
		// An unknown name yields 0, the same result as a match on the first entry.
		return 0;
	}

	public String getIconUri(int position) {
		return items.get(position).iconUri;
	}

	public boolean isAdded(int position) {
		return items.get(position).added;
	}

	private void addFrameFiles(BannerItem item, String fileNames, FileType type) {
		if (TextUtils.isEmpty(fileNames)) {
			return;
		}
		// Spaces are dropped. Each comma-separated token is then a single frame number or an
		// inclusive start-end range; for example, "1-3, 7" adds frames 1, 2, 3 and 7.
		String[] array = fileNames.replaceAll(" ", "").split(",");
		for (String range : array) {
			String[] values = range.split("-");
			try {
				BannerItem.Range res;
				switch (values.length) {
					case 1: {
						int val = Integer.valueOf(values[0]);
						res = new BannerItem.Range(val, val);
						break;
					}
					case 2: {
						res = new BannerItem.Range(Integer.valueOf(values[0]), Integer.valueOf(values[1]));
						break;
					}
					default:
						throw new IllegalArgumentException("Illegal format: " + fileNames);
				}
				item.addFrames(res, type);
			} catch (Exception e) {
				Logger.e(TAG, "Illegal format for ranges: " + fileNames);
				e.printStackTrace();
			}
		}
	}

	// Marks the frames listed in rangeStr (e.g. "1-3,7") as enabled
	private void addRanges(BannerItem item, String rangeStr) {
		if (TextUtils.isEmpty(rangeStr))
			return;
		if (item.getFrameCount() == 0)
			return;
		// Unlike in addFrameFiles, a malformed token here is not caught, so the exception reaches
		// parseBanners and that whole collection is dropped.
		String[] array = rangeStr.replaceAll(" ", "").split(",");
		for (String range : array) {
			String[] values = range.split("-");
			BannerItem.Range res;
			switch (values.length) {
				case 1: {
					int val = Integer.valueOf(values[0]);
					res = new BannerItem.Range(val, val);
					break;
				}
				case 2: {
					res = new BannerItem.Range(Integer.valueOf(values[0]), Integer.valueOf(values[1]));
					break;
				}
				default:
					throw new IllegalArgumentException("Illegal range: " + rangeStr);
			}
			item.markFrames(res);
		}
	}

	private void addBanner(BannerItem item) {
		items.add(item);
	}

	// Moves the promoted variants to the front of the list
	private void promoteVariants(Map<String, ?> json) {
		List<String> variants = (List<String>) (List) MapUtils.getList(json, "VariantPromotion");
		List<BannerItem> promoteList = new ArrayList<BannerItem>();
		for (String var : variants) {
			// The items are scanned once per variant, so promoted entries end up in the order of
			// the VariantPromotion list. For example, variants [x, y] and items [a, y, x] give [x,
			// y, a].
			Iterator<BannerItem> itemIterator = items.iterator();
			while (itemIterator.hasNext()) {
				BannerItem item = itemIterator.next();
				if (TextUtils.equals(item.name, var)) {
					promoteList.add(item);
					itemIterator.remove();
				}
			}
		}
		items.addAll(0, promoteList);
	}

	/**
	 * One banner. Its names and paths come from one configuration collection, and its frames hold
	 * the numbered files. Every position argument indexes the sorted frames list, not the frame
	 * number.
	 */
	public static class BannerItem {
		public String name;
		public String bannerUrl;
		String iconUri;
		private List<Frame> frames = new ArrayList<Frame>();
		/**
		 * Looks up frames by frame number for markFrames. If a number is added twice, both frames
		 * stay in the list but only the later one is kept here.
		 */
		private SparseArray<Frame> frameIndex = new SparseArray<Frame>();
		/**
		 * Set as soon as any range is applied, even if none of the listed frames exists.
		 */
		boolean rangesApplied;
		boolean added;
		String imageSubPath;
		String soundSubPath;
		String previewImageSubPath;
		String lottieMagic;

		static class Range {
			int start;
			int end;

			Range(int start, int end) {
				// Both ends are inclusive, so a start equal to the end means a single frame.
				if (start > end) {
					throw new IllegalArgumentException("Range with negative length: [" + start + ", " + end + "]");
				}
				this.start = start;
				this.end = end;
			}

			@Override
			public String toString() {
				return "[" + start + ", " + end + "]";
			}
		}

		static class Frame {
			int index;
			FileType type;
			boolean enabled;

			private Frame(int index, FileType type) {
				this.index = index;
				this.type = type;
			}
		}

		void addFrames(Range range, FileType type) {
			for (int i = range.start; i <= range.end; i++) {
				Frame f = new Frame(i, type);
				frames.add(f);
				frameIndex.put(i, f);
			}
		}

		void markFrames(Range range) {
			rangesApplied = true;
			for (int i = range.start; i <= range.end; i++) {
				Frame f = frameIndex.get(i);
				if (f != null) {
					f.enabled = true;
				}
			}
		}

		void sortFrames() {
			Collections.sort(frames, (lhs, rhs) -> lhs.index - rhs.index);
		}

		public int getFrameCount() {
			return frames.size();
		}

		boolean hasFrame(int position) {
			Frame frame = frames.get(position);
			// Checks the frame number as a substring of lottieMagic, so frame 1 also matches when
			// lottieMagic contains "12".
			return !TextUtils.isEmpty(lottieMagic) && lottieMagic.contains(String.valueOf(frame.index));
		}

		String getZipUrl(int position) {
			if (!hasFrame(position)) {
				return null;
			}
			Frame frame = frames.get(position);
			// The archive uses the same image folder and frame number as getImageUrl and differs
			// only in its extension.
			return RemoteConfig.getString("", "Emoji", "BaseUrl") + buildPath(frame.index + "", imageSubPath, "zip");
		}

		public String getImageUrl(int position) {
			Frame frame = frames.get(position);
			return RemoteConfig.getString("", "Emoji", "BaseUrl") + buildPath(frame.index + "", imageSubPath, frame.type.getExtension());
		}

		public String getSoundUrl(int position) {
			Frame frame = frames.get(position);
			// Disabled frames give an empty string. Enabled frames use aac when hasFrame matches
			// and mp3 otherwise.
			return frame.enabled ? RemoteConfig.getString("", "Emoji", "BaseUrl") + buildPath(frame.index + "", soundSubPath, hasFrame(position) ? "aac" : "mp3") : "";
		}

		public String getPreviewUrl(int position) {
			Frame frame = frames.get(position);
			return frame.enabled ? RemoteConfig.getString("", "Emoji", "BaseUrl") + buildPath(frame.index + "", previewImageSubPath, "png") : "";
		}

		String buildPath(String fileName, String folder, String ext) {
			// For example, folder "img", name "5" and ext "png" give "img/5.png" on Android, whose
			// separator is a slash.
			return folder + File.separator + fileName + "." + ext;
		}

		public FileType getFrameType(int position) {
			return frames.get(position).type;
		}

		public boolean isFrameEnabled(int position) {
			return frames.get(position).enabled;
		}
	}
}
