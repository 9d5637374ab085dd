/*
 * Stand-in for the native sky engine "starglview" (the app's renderer, not available here).
 * It draws nothing, but keeps the engine's state and answers what the app asks of it: the clock
 * and the sky's moment, the view direction and field of view, the observer's location, the
 * settings, and which catalogue object lies under a point of the screen.
 *
 * Angles are in degrees unless a name says otherwise. The view direction is an azimuth (from
 * north towards east) and an altitude; the screen is a perspective view whose field of view
 * spans the surface width.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define DEG (M_PI / 180.0)
#define UNIX_EPOCH_JD 2440587.5
#define FOV_MIN 0.01
#define FOV_MAX 120.0
/* a tap finds an object within this many dp of the point */
#define PICK_DP 20.0

typedef struct {
    char name[64];
    double ra;          /* hours */
    double dec;         /* degrees */
    char distance[32];  /* empty when unknown */
} SkyObject;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char files_dir[512];
static int width = 1, height = 1;
static double fov = 75, azimuth = 180, altitude = 20;
static double latitude = 38.895, longitude = -77.036667;
static jboolean settings[12];
/* the sky's moment runs on from anchor_jd, set at the real moment anchor_now, at time_speed */
static double time_speed = 1, anchor_jd, anchor_now;
static SkyObject *catalogue;
static int catalogue_size;

static double now_jd(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return UNIX_EPOCH_JD + (ts.tv_sec + ts.tv_nsec / 1e9) / 86400.0;
}

static double sky_jd(void) {
    return anchor_jd + (now_jd() - anchor_now) * time_speed;
}

static double clamp(double v, double lo, double hi) {
    return v < lo ? lo : (v > hi ? hi : v);
}

static void direction(double az, double alt, double v[3]) {
    v[0] = cos(alt * DEG) * cos(az * DEG);  /* north */
    v[1] = cos(alt * DEG) * sin(az * DEG);  /* east */
    v[2] = sin(alt * DEG);                  /* up */
}

/* azimuth and altitude of a catalogue object for the location at the sky's moment */
static void horizontal(const SkyObject *o, double jd, double *az, double *alt) {
    double gmst = 280.46061837 + 360.98564736629 * (jd - 2451545.0);
    double h = (gmst + longitude - o->ra * 15) * DEG;
    double dec = o->dec * DEG, lat = latitude * DEG;
    *alt = asin(sin(dec) * sin(lat) + cos(dec) * cos(lat) * cos(h)) / DEG;
    *az = atan2(-cos(dec) * sin(h), sin(dec) * cos(lat) - cos(dec) * sin(lat) * cos(h)) / DEG;
    if (*az < 0) *az += 360;
}

/* the catalogue object nearest to the screen point (x, y dp from the bottom left), or NULL */
static const SkyObject *pick(int x, int y, double *obj_az, double *obj_alt) {
    double f[3], v[3], ray[3];
    double right[3] = {-sin(azimuth * DEG), cos(azimuth * DEG), 0};
    double up[3] = {-sin(altitude * DEG) * cos(azimuth * DEG), -sin(altitude * DEG) * sin(azimuth * DEG), cos(altitude * DEG)};
    double scale = tan(fov / 2 * DEG) / (width / 2.0), norm = 0, best = fov * PICK_DP / width, jd = sky_jd();
    const SkyObject *found = NULL;
    direction(azimuth, altitude, f);
    for (int i = 0; i < 3; i++) {
        ray[i] = f[i] + (x - width / 2.0) * scale * right[i] + (y - height / 2.0) * scale * up[i];
        norm += ray[i] * ray[i];
    }
    for (int n = 0; n < catalogue_size; n++) {
        double az, alt, dot = 0;
        horizontal(&catalogue[n], jd, &az, &alt);
        direction(az, alt, v);
        for (int i = 0; i < 3; i++) dot += v[i] * ray[i];
        double angle = acos(clamp(dot / sqrt(norm), -1, 1)) / DEG;
        if (angle <= best) {
            best = angle;
            found = &catalogue[n];
            *obj_az = az;
            *obj_alt = alt;
        }
    }
    return found;
}

static FILE *open_in_files_dir(const char *name) {
    char path[640];
    snprintf(path, sizeof path, "%s/%s", files_dir, name);
    return fopen(path, "r");
}

/* stage 1: start settings "key=value" from config/sky.ini */
static void load_config(void) {
    FILE *in = open_in_files_dir("config/sky.ini");
    char line[128], key[32];
    double value;
    if (!in) return;
    while (fgets(line, sizeof line, in)) {
        if (sscanf(line, " %31[^= ] = %lf", key, &value) != 2) continue;
        if (!strcmp(key, "fov")) fov = clamp(value, FOV_MIN, FOV_MAX);
        else if (!strcmp(key, "azimuth")) azimuth = value;
        else if (!strcmp(key, "altitude")) altitude = clamp(value, -90, 90);
        else if (!strcmp(key, "time_speed")) time_speed = value;
    }
    fclose(in);
}

/* stage 2: the catalogue, "name;RA hours;Dec degrees[;distance]" a line, from data/catalog.dat */
static void load_catalogue(void) {
    FILE *in = open_in_files_dir("data/catalog.dat");
    char line[256];
    SkyObject o;
    if (!in) return;
    pthread_mutex_lock(&lock);
    catalogue_size = 0;
    while (fgets(line, sizeof line, in)) {
        o.distance[0] = 0;
        if (line[0] == '#' || sscanf(line, "%63[^;];%lf;%lf;%31[^\r\n]", o.name, &o.ra, &o.dec, o.distance) < 3) continue;
        SkyObject *grown = realloc(catalogue, (catalogue_size + 1) * sizeof o);
        if (!grown) break;
        catalogue = grown;
        catalogue[catalogue_size++] = o;
    }
    pthread_mutex_unlock(&lock);
    fclose(in);
}

static jstring printable(JNIEnv *env, double jd, int date) {
    time_t t = (time_t) floor((jd - UNIX_EPOCH_JD) * 86400 + 0.5);
    struct tm tm;
    char text[32];
    localtime_r(&t, &tm);
    if (date) snprintf(text, sizeof text, "%02d/%02d/%04d", tm.tm_mon + 1, tm.tm_mday, tm.tm_year + 1900);
    else snprintf(text, sizeof text, "%02d:%02d:%02d", tm.tm_hour, tm.tm_min, tm.tm_sec);
    return (*env)->NewStringUTF(env, text);
}

/* ---------------------------------- StarGLSurfaceView ---------------------------------- */

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGLConfig(JNIEnv *env, jclass cls, jstring dir, jint w, jint h) {
    const char *chars = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(files_dir, sizeof files_dir, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, dir, chars);
    width = w > 0 ? w : 1;
    height = h > 0 ? h : 1;
    anchor_jd = anchor_now = now_jd();
}

JNIEXPORT jstring JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGetPrintableDate(JNIEnv *env, jclass cls, jdouble jd) {
    return printable(env, jd, 1);
}

JNIEXPORT jstring JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGetPrintableTime(JNIEnv *env, jclass cls, jdouble jd) {
    return printable(env, jd, 0);
}

JNIEXPORT jdouble JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGetCurrentTime(JNIEnv *env, jclass cls) {
    return now_jd();
}

JNIEXPORT jdouble JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGetTimeSpeed(JNIEnv *env, jclass cls) {
    return time_speed;
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeSetTimeSpeed(JNIEnv *env, jclass cls, jdouble speed) {
    anchor_jd = sky_jd();
    anchor_now = now_jd();
    time_speed = speed;
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeSetJDay(JNIEnv *env, jclass cls, jdouble jd) {
    anchor_jd = jd;
    anchor_now = now_jd();
}

JNIEXPORT jdouble JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeGetFov(JNIEnv *env, jclass cls) {
    return fov;
}

/* zoom and turn arguments are a distance in dp times the fov: divided by the width, degrees */
JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeZoomIn(JNIEnv *env, jclass cls, jdouble alph) {
    fov = clamp(fov - alph / width, FOV_MIN, FOV_MAX);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeZoomOut(JNIEnv *env, jclass cls, jdouble alph) {
    fov = clamp(fov + alph / width, FOV_MIN, FOV_MAX);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeTurnLeft(JNIEnv *env, jclass cls, jdouble alph) {
    azimuth = fmod(azimuth - alph / width + 360, 360);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeTurnRight(JNIEnv *env, jclass cls, jdouble alph) {
    azimuth = fmod(azimuth + alph / width, 360);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeTurnUp(JNIEnv *env, jclass cls, jdouble alph) {
    altitude = clamp(altitude + alph / width, -90, 90);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeTurnDown(JNIEnv *env, jclass cls, jdouble alph) {
    altitude = clamp(altitude - alph / width, -90, 90);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeSetLocation(JNIEnv *env, jclass cls, jdouble lat, jdouble lon) {
    latitude = lat;
    longitude = lon;
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeChangeSettings(JNIEnv *env, jclass cls,
        jboolean planetLabels, jboolean brightStarLabels, jboolean nebulaLabels, jboolean constellationLines,
        jboolean constellationLabels, jboolean constellationArtworks, jboolean landscape, jboolean atmosphere,
        jboolean equatorialGrid, jboolean azimuthalGrid, jboolean equatorLine, jboolean eclipticLine) {
    jboolean given[12] = {planetLabels, brightStarLabels, nebulaLabels, constellationLines, constellationLabels,
            constellationArtworks, landscape, atmosphere, equatorialGrid, azimuthalGrid, equatorLine, eclipticLine};
    memcpy(settings, given, sizeof settings);
}

/* one line for the status bar: the name and where the object stands */
JNIEXPORT jstring JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeClickForShortInfo(JNIEnv *env, jclass cls, jint x, jint y) {
    char text[160] = "";
    double az, alt;
    pthread_mutex_lock(&lock);
    const SkyObject *o = pick(x, y, &az, &alt);
    if (o) snprintf(text, sizeof text, "%s  Az %.1f\302\260  Alt %.1f\302\260", o->name, az, alt);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, text);
}

/* name, RA, Dec and the distance when known, a line each; "**" stands for the degree sign */
JNIEXPORT jstring JNICALL Java_net_telrozo_starfree_StarGLSurfaceView_nativeClickForDetailInfo(JNIEnv *env, jclass cls, jint x, jint y) {
    char text[256] = "";
    double az, alt;
    pthread_mutex_lock(&lock);
    const SkyObject *o = pick(x, y, &az, &alt);
    if (o) {
        int ra = (int) floor(o->ra * 3600 + 0.5), dec = (int) floor(fabs(o->dec) * 3600 + 0.5);
        int length = snprintf(text, sizeof text, "%s\nRA: %02dh %02dm %02ds\nDec: %c%d**%02d' %02d\"", o->name,
                ra / 3600, ra / 60 % 60, ra % 60, o->dec < 0 ? '-' : '+', dec / 3600, dec / 60 % 60, dec % 60);
        if (o->distance[0]) snprintf(text + length, sizeof text - length, "\nDistance: %s", o->distance);
    }
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, text);
}

/* ---------------------------------- Weltarel_MainActivity ---------------------------------- */

JNIEXPORT void JNICALL Java_net_telrozo_starfree_Weltarel_1MainActivity_nativeRelease(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    free(catalogue);
    catalogue = NULL;
    catalogue_size = 0;
    pthread_mutex_unlock(&lock);
}

/* ---------------------------------- StarRenderer ---------------------------------- */

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarRenderer_nativeLoadStage(JNIEnv *env, jclass cls, jint stage) {
    if (stage == 1) load_config();
    else if (stage == 2) load_catalogue();
    /* stage 3 would upload the textures; the stand-in draws nothing */
}

/* heading in radians from north towards east; pitch from -1 (straight down) to 1 (straight up) */
JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarRenderer_nativeSetHeading(JNIEnv *env, jclass cls, jdouble heading, jdouble pitch) {
    azimuth = fmod(heading / DEG + 360, 360);
    altitude = clamp(pitch * 90, -90, 90);
}

JNIEXPORT void JNICALL Java_net_telrozo_starfree_StarRenderer_nativeRender(JNIEnv *env, jclass cls) {
    /* the sky's moment runs on by itself; the stand-in draws nothing */
}
