/*
 * Registers two decoders with Glide's Registry so a GifDrawable request can start from a File or
 * from an InputStream, while applyOptions leaves the builder untouched. Both decoders accept every
 * source, and the GIF library's GifDrawable constructors do the actual parsing.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Lets Glide decode GIF files and downloads into GIF drawables ({@code as(GifDrawable.class)}). Glide finds
 * it through its meta-data entry in the manifest.
 */
public class GifGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Appended rather than prepended, so any File-to-GifDrawable decoder registered earlier is
        // tried before this one.
        registry.append(File.class, GifDrawable.class, new ResourceDecoder<File, GifDrawable>() {
            @Override
            public boolean handles(File source, Options options) {
                // No header check happens here, so a file that is not a GIF is only found out when
                // decode builds the drawable.
                return true;
            }

            @Override
            public Resource<GifDrawable> decode(File source, int width, int height, Options options) throws IOException {
                // The requested width and height are not passed on to the drawable.
                return new SimpleResource<>(new GifDrawable(source));
            }
        });
        registry.append(InputStream.class, GifDrawable.class, new ResourceDecoder<InputStream, GifDrawable>() {
            @Override
            public boolean handles(InputStream source, Options options) {
                return true;
            }

            @Override
            public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
                // The stream is copied into memory in 16 KB chunks until read returns -1, because
                // the drawable is built from a byte array, so the whole GIF is held in memory at
                // once.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = source.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new SimpleResource<>(new GifDrawable(bytes.toByteArray()));
            }
        });
    }
}
