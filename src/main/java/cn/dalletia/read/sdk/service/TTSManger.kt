/*
 * Wraps a text-to-speech engine in one shared instance that reads book text aloud. Building the
 * instance loads the engine's assets and creates an online-mode engine. It then fills a TTSParam
 * with output, network and voice options, taking voice and speed from ReadBookConfig, and installs
 * a listener. That listener passes playback events on to whatever MyTTSEngineListener was last
 * given to setListener and ignores the synthesis events. setPlayType and setPlaySpeed each rewrite
 * both the voice and the speed option and push the parameter set again, so the two stored strings
 * are shared between them.
 */
package cn.dalletia.read.sdk.service

import android.content.Context

import cn.dalletia.read.sdk.config.ReadBookConfig

import com.ixnorel.tts.JDLogProxy
import com.ixnorel.tts.TTSEngine
import com.ixnorel.tts.TTSEngineListener
import com.ixnorel.tts.TTSErrorCode
import com.ixnorel.tts.TTSMode
import com.ixnorel.tts.TTSParam

import splitties.init.appCtx

class TTSManger(context: Context) {
    private var ttsParam: TTSParam? = null
    private var ttsEngine: TTSEngine? = null
    /**
     * Receives the forwarded playback callbacks; while it is null, those events are dropped.
     */
    private var listener: MyTTSEngineListener?=null

    /**
     * These hold the voice and speed last set through the setters, and each setter resends the
     * other's stored value.
     */
    private var playType: String = "0"
    private var playSpeed: String = "1.0"


    /**
     * Initialization uses the application context from appCtx.
     */
    init {
        initTTSEngine(appCtx.applicationContext)
    }

    fun setListener(listener: MyTTSEngineListener){
        this.listener = listener
    }
    /**
     * Returns the engine only while the shared instance exists and initialization created an
     * engine. After clearTTSEngine, or after a failed asset load, it throws
     * IllegalArgumentException with a message saying the player was released.
     */
    fun getTtsEngine(): TTSEngine {
        if (!(ttsManger == null || ttsEngine == null)) {
            return ttsEngine!!
        }
        throw IllegalArgumentException("播放器被释放".toString())
    }

    companion object {
        @Volatile
        private var ttsManger: TTSManger? = null

        /**
         * Synchronized so that two threads calling at once cannot both build an engine; later
         * calls ignore their context and return the same instance.
         */
        @Synchronized
        fun getInstance(context: Context): TTSManger {
            if (ttsManger == null) {
                ttsManger = TTSManger(context)
            }
            return ttsManger!!
        }
    }


    /**
     * Only drops the shared reference, so the next getInstance builds a fresh engine, while
     * getTtsEngine on this instance now throws.
     */
    fun clearTTSEngine() {
        ttsManger =null
    }

    private fun initTTSEngine(context: Context) {
        JDLogProxy.setEnable(true, 2)
        //加载配置或者资源
        val jdaiVoiceNew = TTSEngine.loadAssets(context, "assets", TTSMode.ONLINE)
        // On failure the method returns with ttsEngine and ttsParam still null, so getTtsEngine
        // throws and the setters cannot apply options.
        if (!jdaiVoiceNew) {
            JDLogProxy.i("TAG", "loadAssets failed")
            return
        }
        if (ttsEngine!=null){
            ttsEngine =null
        }
        ttsEngine = TTSEngine(
            context,
            TTSMode.ONLINE
        )
        ttsParam = TTSParam()
        ttsParam!!.setOpts("aue", "2")
        ttsParam!!.setOpts("sr", "16000")
        //Online 时用这个
        ttsParam!!.setOpts(
            "serverURL",
            "https://aiapi.jd.com/jdai/tts_vip"
        )
        ttsParam!!.setOpts("appKey", "YOUR_APP_KEY")
        ttsParam!!.setOpts("appSecret", "YOUR_APP_SECRET")
        //Online 时用这个结束
        ttsParam!!.setOpts("CustomerType", "0") //设置用户类型
        // Voice and speed are read from ReadBookConfig only once, at construction.
        ttsParam!!.setOpts("tim",ReadBookConfig.aloudType.toString()) //音色
        ttsParam!!.setOpts("vol", "5") //音量
        ttsParam!!.setOpts("sp", ReadBookConfig.aloudSpeed.toString()) //语速
        ttsParam!!.setOpts("language", "1")//语种
        ttsParam!!.setOpts("streamMode", "1")
        ttsParam!!.setOpts("tt", "0")
        ttsParam!!.setOpts("ttsModel", "taotao.dat")
        ttsParam!!.setOpts("connectTimeout", "5000")
        ttsParam!!.setOpts("readTimeout", "10000")
        ttsParam!!.setOpts("playCacheNum", "2")
        ttsParam!!.setOpts("httpProtocols", "http1") //强制使用http1协议
        // Options are changed in place on ttsParam, and they reach the engine only through
        // setParam.
        ttsEngine!!.setParam(ttsParam)
        ttsEngine!!.setTTSEngineListener(object : TTSEngineListener {
            override fun onSynthesizeStart(id: String) {

            }

            override fun onSynthesizeDataArrived(
                id: String,
                data: ByteArray,
                index: Int,
                progress: Double,
                info: String
            ) {

            }

            override fun onSynthesizeFirstPackage(id: String) {

            }

            override fun onSynthesizeFinish(id: String) {

            }

            override fun onPlayProgressChanged(id: String, totalLen: Double) {
                listener?.onPlayProgressChanged(id,totalLen)

            }

            override fun onPlayStart(id: String) {
                listener?.onPlayStart(id)

            }

            override fun onPlayResume(id: String) {
                listener?.onPlayResume(id)
            }

            override fun onPlayPause(id: String) {
                listener?.onPlayPause(id)

            }

            override fun onTry(id: String, code: TTSErrorCode) {

            }

            // The error code is not passed on, so listeners learn only the utterance id.
            override fun onError(id: String, code: TTSErrorCode) {
                listener?.onError(id)
            }

            override fun onBufValid(): Int {
                return 0
            }

            override fun onPlayFinish(id: String) {
                listener?.onPlayFinish(id)
            }
        })
    }

    /**
     * For example, setPlayType(3) sends tim "3" with sp set to the stored speed, which stays "1.0"
     * until setPlaySpeed is called, whatever speed ReadBookConfig supplied at init.
     */
    fun setPlayType(type: Int){
        playType = "$type"
        ttsParam!!.setOpts("tim", "$type")
        ttsParam!!.setOpts("sp", playSpeed)
        ttsEngine?.setParam(ttsParam)
    }

    fun setPlaySpeed(speed: String){
        playSpeed = speed
        ttsParam!!.setOpts("tim", playType)
        ttsParam!!.setOpts("sp", speed)
        ttsEngine?.setParam(ttsParam)
    }

    interface MyTTSEngineListener {
        fun onPlayProgressChanged(id: String?, totalLen: Double)
        fun onPlayStart(id: String?)
        fun onPlayResume(id: String?)
        fun onPlayPause(id: String?)
        fun onPlayFinish(id: String?)
        fun onError(id: String?)
    }
}
