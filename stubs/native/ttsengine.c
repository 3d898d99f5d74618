/*
 * Stand-in for the native layer of the on-device TTS engine (libttsengine.so, which also needs
 * c++_shared, pcre and world: tools/native.sh builds those three empty). It implements the JNI
 * methods of com.jd.jdaisfrontend.ttsengine.TTSEngine, NativeTTSEngineWrapper and
 * audiooutput.AudioReader. textToAudio turns the text into 16-bit mono PCM (a tone per letter or
 * character, a pause per space or punctuation mark, lengths divided by the voice speed, loudness
 * from the voice volume), hands it to the wrapper's onAudioData in packages of the response size,
 * and, to be played, queues it for AudioReader.readSamples, which NativePlayer's thread reads
 * (status 1 on an utterance's first samples, 2 after, -1 with progress 1 once all were read).
 * There is no model: loading one only checks that a path is given.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PKG(name) Java_com_jd_jdaisfrontend_ttsengine_##name
#define CHAR_SECONDS 0.12
#define PAUSE_SECONDS 0.08

typedef struct {
    int sampleRate;
    int responseSize;
    float speed;
    float volume;
    volatile int stopped;
    jobject wrapper; /* global ref, for the onAudioData and onStoped upcalls */
} Engine;

typedef struct Utterance {
    char *id;
    const Engine *owner;
    short *pcm;
    int len;
    int pos;
    struct Utterance *next;
} Utterance;

static Utterance *head, *tail;
static pthread_mutex_t queueLock = PTHREAD_MUTEX_INITIALIZER;

static void freeUtterance(Utterance *u) {
    free(u->id);
    free(u->pcm);
    free(u);
}

/* Drops the queued audio of one engine, or all of it (owner NULL). */
static void drop(const Engine *owner) {
    pthread_mutex_lock(&queueLock);
    Utterance **link = &head;
    tail = NULL;
    while (*link) {
        Utterance *u = *link;
        if (owner == NULL || u->owner == owner) {
            *link = u->next;
            freeUtterance(u);
        } else {
            tail = u;
            link = &u->next;
        }
    }
    pthread_mutex_unlock(&queueLock);
}

static void setError(jlong errorHandle, const char *msg) {
    if (errorHandle) {
        snprintf((char *) (intptr_t) errorHandle, 512, "%s", msg);
    }
}

static int spoken(jchar c) {
    if (c < 128) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
    return !((c >= 0x2000 && c <= 0x206F) || (c >= 0x3000 && c <= 0x303F)
             || (c >= 0xFF00 && c <= 0xFF0F) || (c >= 0xFF1A && c <= 0xFF20));
}

static short *synthesize(const Engine *e, const jchar *text, jsize n, int *outLen) {
    double speed = e->speed > 0.1f ? e->speed : 1.0;
    double amplitude = fmin(32000.0, 4000.0 * e->volume);
    int total = 0;
    for (jsize i = 0; i < n; i++) {
        total += (int) (e->sampleRate * (spoken(text[i]) ? CHAR_SECONDS : PAUSE_SECONDS) / speed);
    }
    short *pcm = calloc(total > 0 ? total : 1, sizeof(short));
    int at = 0;
    for (jsize i = 0; i < n; i++) {
        int samples = (int) (e->sampleRate * (spoken(text[i]) ? CHAR_SECONDS : PAUSE_SECONDS) / speed);
        double hz = 180 + 20 * (text[i] % 16);
        for (int s = 0; s < samples && spoken(text[i]); s++) {
            pcm[at + s] = (short) (amplitude * sin(2 * M_PI * hz * s / e->sampleRate));
        }
        at += samples;
    }
    *outLen = total;
    return pcm;
}

JNIEXPORT void JNICALL PKG(TTSEngine_initTTSEngine)(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL PKG(TTSEngine_version)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_loadFEModel)(JNIEnv *env, jclass cls, jobject am, jstring path) {
    return path != NULL;
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_loadModel)(JNIEnv *env, jclass cls, jobject am, jstring path) {
    return path != NULL;
}

JNIEXPORT jlong JNICALL PKG(NativeTTSEngineWrapper_createErrorInformer)(JNIEnv *env, jclass cls, jint size) {
    return (jlong) (intptr_t) calloc(1, size > 512 ? size : 512);
}

JNIEXPORT jlong JNICALL PKG(NativeTTSEngineWrapper_createTTSEngine)(JNIEnv *env, jclass cls, jlong errorHandle) {
    Engine *e = calloc(1, sizeof(Engine));
    e->sampleRate = 24000;
    e->responseSize = 24000;
    e->speed = 1.0f;
    e->volume = 2.0f;
    return (jlong) (intptr_t) e;
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_initTTSEngine)(JNIEnv *env, jobject thiz, jlong h, jlong errorHandle) {
    Engine *e = (Engine *) (intptr_t) h;
    e->wrapper = (*env)->NewGlobalRef(env, thiz);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_initTTSEngine1)(JNIEnv *env, jobject thiz, jlong h, jlong errorHandle,
        jint sampleRate, jint responseSize, jfloat speed, jfloat volume) {
    Engine *e = (Engine *) (intptr_t) h;
    if (sampleRate <= 0 || responseSize <= 0) {
        setError(errorHandle, "bad sample rate or response size");
        return JNI_FALSE;
    }
    e->sampleRate = sampleRate;
    e->responseSize = responseSize;
    e->speed = speed;
    e->volume = volume;
    e->wrapper = (*env)->NewGlobalRef(env, thiz);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_stopTTSEngine)(JNIEnv *env, jobject thiz, jlong h, jlong errorHandle) {
    Engine *e = (Engine *) (intptr_t) h;
    if (e == NULL) {
        return JNI_FALSE;
    }
    e->stopped = 1;
    drop(e);
    jmethodID onStoped = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "onStoped", "()V");
    (*env)->CallVoidMethod(env, thiz, onStoped);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL PKG(NativeTTSEngineWrapper_textToAudio)(JNIEnv *env, jclass cls, jlong h, jlong errorHandle,
        jstring text, jboolean play, jstring utteranceId) {
    Engine *e = (Engine *) (intptr_t) h;
    if (e == NULL || text == NULL) {
        setError(errorHandle, "no engine or no text");
        return JNI_FALSE;
    }
    e->stopped = 0;
    int len;
    const jchar *chars = (*env)->GetStringChars(env, text, NULL);
    short *pcm = synthesize(e, chars, (*env)->GetStringLength(env, text), &len);
    (*env)->ReleaseStringChars(env, text, chars);

    if (e->wrapper != NULL) {
        jmethodID onAudioData = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, e->wrapper), "onAudioData", "([BIF)I");
        for (int at = 0; at < len && !e->stopped && !(*env)->ExceptionCheck(env); at += e->responseSize) {
            int n = len - at < e->responseSize ? len - at : e->responseSize;
            jbyteArray data = (*env)->NewByteArray(env, n * 2);
            (*env)->SetByteArrayRegion(env, data, 0, n * 2, (const jbyte *) (pcm + at));
            (*env)->CallIntMethod(env, e->wrapper, onAudioData, data, (at + n) * 2, (jfloat) (at + n) / len);
            (*env)->DeleteLocalRef(env, data);
        }
    }
    if (!play || e->stopped) {
        free(pcm);
        return JNI_TRUE;
    }
    Utterance *u = calloc(1, sizeof(Utterance));
    const char *id = utteranceId ? (*env)->GetStringUTFChars(env, utteranceId, NULL) : NULL;
    u->id = strdup(id ? id : "0");
    if (id) {
        (*env)->ReleaseStringUTFChars(env, utteranceId, id);
    }
    u->owner = e;
    u->pcm = pcm;
    u->len = len;
    pthread_mutex_lock(&queueLock);
    if (tail) {
        tail->next = u;
    } else {
        head = u;
    }
    tail = u;
    pthread_mutex_unlock(&queueLock);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL PKG(NativeTTSEngineWrapper_delete)(JNIEnv *env, jclass cls, jlong errorHandle, jlong h) {
    Engine *e = (Engine *) (intptr_t) h;
    if (e != NULL) {
        pthread_mutex_lock(&queueLock);
        for (Utterance *u = head; u; u = u->next) {
            if (u->owner == e) {
                u->owner = NULL;
            }
        }
        pthread_mutex_unlock(&queueLock);
        if (e->wrapper != NULL) {
            (*env)->DeleteGlobalRef(env, e->wrapper);
        }
        free(e);
    }
    free((void *) (intptr_t) errorHandle);
}

JNIEXPORT void JNICALL PKG(audiooutput_AudioReader_init)(JNIEnv *env, jobject thiz, jfloat bufferTimePercent, jint sampleRate) {
}

JNIEXPORT jint JNICALL PKG(audiooutput_AudioReader_readSamples)(JNIEnv *env, jobject thiz, jshortArray buffer, jint toRead,
        jintArray offsets, jfloatArray outProgress, jfloatArray outStatus, jobjectArray outUtteranceId) {
    pthread_mutex_lock(&queueLock);
    Utterance *u = head;
    if (u == NULL) {
        pthread_mutex_unlock(&queueLock);
        return -2;
    }
    jfloat progress;
    jfloat status;
    jint read;
    jstring id = (*env)->NewStringUTF(env, u->id);
    if (u->pos >= u->len) {
        /* all of it was read: tell the end, and go on to the next utterance */
        progress = 1.0f;
        status = -1.0f;
        read = -2;
        head = u->next;
        if (head == NULL) {
            tail = NULL;
        }
        freeUtterance(u);
    } else {
        read = u->len - u->pos < toRead ? u->len - u->pos : toRead;
        (*env)->SetShortArrayRegion(env, buffer, 0, read, u->pcm + u->pos);
        status = u->pos == 0 ? 1.0f : 2.0f;
        u->pos += read;
        progress = (jfloat) u->pos / u->len;
    }
    pthread_mutex_unlock(&queueLock);
    jint zero = 0;
    (*env)->SetIntArrayRegion(env, offsets, 0, 1, &zero);
    (*env)->SetFloatArrayRegion(env, outProgress, 0, 1, &progress);
    (*env)->SetFloatArrayRegion(env, outStatus, 0, 1, &status);
    (*env)->SetObjectArrayElement(env, outUtteranceId, 0, id);
    return read;
}

JNIEXPORT void JNICALL PKG(audiooutput_AudioReader_clear)(JNIEnv *env, jobject thiz) {
    drop(NULL);
}

JNIEXPORT void JNICALL PKG(audiooutput_AudioReader_destory)(JNIEnv *env, jobject thiz) {
    drop(NULL);
}
