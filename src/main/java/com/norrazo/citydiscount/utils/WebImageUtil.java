/*
 * Lazily creates one shared wrapper around Universal Image Loader's global ImageLoader. The
 * constructor builds the configuration once, covering thread pool, FIFO queue, memory and disk
 * cache limits, download timeouts and default options that cache in memory and on disk, and calls
 * init with it. Callers then use getImageLoader to display or load images with those settings.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class WebImageUtil {
	/**
	 * Timeouts in milliseconds given to BaseImageDownloader: 3 seconds to connect and 10 seconds
	 * to read.
	 */
	private static final int CONNECT_TIMEOUT = 3000;
	private static final int READ_TIMEOUT = 10000;
	
	private Context mContext;

	public static WebImageUtil mInstance;
	private ImageLoader mImageLoader;
	
	/**
	 * Only the first call creates the instance; later calls ignore their context and return the
	 * same object.
	 */
	public static WebImageUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new WebImageUtil(context);
		}
		return mInstance;
	}
	
	public WebImageUtil(Context context) {
		// Only the application context is kept, so the static instance does not hold on to an
		// Activity.
		mContext = context.getApplicationContext();
		
		// These options apply to every display call that passes no options of its own.
		DisplayImageOptions  options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
  		.cacheOnDisk(true)
  		.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)  
			.memoryCacheExtraOptions(480, 800)                   // maxwidth, max height，即保存的每个缓存文件的最大长宽  
			.diskCacheExtraOptions(480, 800, null)               // Can slow ImageLoader, use it carefully (Better don't use it)/设置缓存的详细信息，最好不要设置这个  
			.threadPoolSize(3)                                   // 线程池内加载的数量  
			.threadPriority(10)  
			.tasksProcessingOrder(QueueProcessingType.FIFO)      // 默认设置下，图片顺序加载(默认为FIFO)  
			.denyCacheImageMultipleSizesInMemory()    
			.memoryCache(new LruMemoryCache(2 * 1024 * 1024))    // 您可以通过自己的内存缓存实现  
			.memoryCacheSize(2 * 1024 * 1024)    
			.memoryCacheSizePercentage(13)                       // 内存缓存默认为一般可用内存大小的 13%。  
			.diskCacheSize(100 * 1024 * 1024)    
			.diskCacheFileCount(1000)    
			.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) 
			.imageDownloader(new BaseImageDownloader(mContext, CONNECT_TIMEOUT, READ_TIMEOUT))   // connectTimeout (ms), readTimeout (ms)  
			.imageDecoder(new BaseImageDecoder(false))                // default  
			.defaultDisplayImageOptions(options)  
			.build();
		// ImageLoader is a process-wide singleton, so this configuration governs every user of it
		// in the app.
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(config);
	}
	
	 public ImageLoader getImageLoader() { 
		 return mImageLoader; 
	 } 
}
