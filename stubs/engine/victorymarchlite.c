/*
 * Stand-in for the native game engine library "victorymarchlite", which is not in this source.
 * It draws nothing: it keeps the values that Settings stores and answers the renderer's requests
 * from taps at the corners of the game area, so that the Java side can run.
 */
#include <jni.h>

#define SETTINGS(type, name) JNIEXPORT type JNICALL Java_com_garrizo_victorymarchlite_Settings_##name
#define RENDERER(type, name) JNIEXPORT type JNICALL Java_com_garrizo_victorymarchlite_VictoryMarchViewRenderer_##name

/* A stored value: the getter returns what the setter kept. */
#define VALUE(type, name) static type v##name; \
	SETTINGS(type, LibGet##name)(JNIEnv *env, jclass cls) { return v##name; } \
	SETTINGS(void, LibSet##name)(JNIEnv *env, jclass cls, type value) { v##name = value; }
/* An Ivan weapon: the setter returns the kept value. */
#define WEAPON(name) static jint v##name; \
	SETTINGS(jint, LibGet##name)(JNIEnv *env, jclass cls) { return v##name; } \
	SETTINGS(jint, LibSet##name)(JNIEnv *env, jclass cls, jint value) { return v##name = value; }
/* A request is answered once, then the "nothing" value. */
#define ANSWER_ONCE(type, request, nothing) type answer = request; request = nothing; return answer;

VALUE(jboolean, PlaySound)
VALUE(jboolean, PlayMusic)
VALUE(jint, NumGames)
VALUE(jint, NumStarsCollected)
VALUE(jint, NumCratesCollected)
VALUE(jfloat, RecordDistance)
VALUE(jfloat, TotalDistance)
VALUE(jint, CurrentCharacter)
VALUE(jint, NumVictoriesJohn)
VALUE(jint, NumStagesWonJohn)
VALUE(jint, NumStagesJohn)
VALUE(jint, NumTotalKilledJohn)
VALUE(jint, NumVictoriesIvan)
VALUE(jint, NumStagesWonIvan)
VALUE(jint, NumStagesIvan)
VALUE(jint, NumTotalKilledIvan)
VALUE(jint, NumTotalKilledNazis)
VALUE(jint, JohnGrenade)
VALUE(jint, JohnCarabine)
VALUE(jint, JohnSubmachine1)
VALUE(jint, JohnSubmachine2)
VALUE(jint, JohnMachine)
VALUE(jint, JohnFlamethrower)
VALUE(jint, JohnRpg)
VALUE(jint, JohnTank)
WEAPON(IvanGrenade)
WEAPON(IvanCarabine)
WEAPON(IvanSubmachine1)
WEAPON(IvanSubmachine2)
WEAPON(IvanMachine)
WEAPON(IvanFlamethrower)
WEAPON(IvanRpg)
WEAPON(IvanTank)

static jint w_game, h_game;
static jint music_idx = -1, sound_idx = -1, link_code = 0;
static const char *page_url = "";
static jboolean score_submit = JNI_FALSE;

RENDERER(void, LibInit)(JNIEnv *env, jobject obj, jfloat x, jfloat y, jfloat w, jfloat h)
{
	w_game = (jint)w;
	h_game = (jint)h;
	music_idx = 1;
}

RENDERER(void, LibUpdate)(JNIEnv *env, jobject obj, jfloat dt)
{
	vTotalDistance += dt;
}

/* Beginning and moving only follow the finger; the end of a touch is the tap. */
RENDERER(void, LibTouchBegin)(JNIEnv *env, jobject obj, jint id, jint x, jint y, jint n) {}
RENDERER(void, LibTouchMoved)(JNIEnv *env, jobject obj, jint id, jint x, jint y, jint n) {}

RENDERER(void, LibTouchEnd)(JNIEnv *env, jobject obj, jint id, jint x, jint y, jint n)
{
	if (x < 60 && y < 40) {
		link_code = 100; /* more games */
	} else if (x >= w_game - 60 && y < 40) {
		page_url = "market://details?id=com.garrizo.victorymarch"; /* full version */
	} else if (x < 60 && y >= h_game - 40) {
		music_idx = 0; /* music off */
	} else { /* a shot */
		sound_idx = x * 39 / w_game;
		vNumTotalKilledNazis++;
		score_submit = JNI_TRUE;
	}
}

RENDERER(jint, LibOpenUrl)(JNIEnv *env, jobject obj) { ANSWER_ONCE(jint, link_code, 0) }
RENDERER(jint, LibGetSoundIdx)(JNIEnv *env, jobject obj) { ANSWER_ONCE(jint, sound_idx, -1) }
RENDERER(jint, LibGetMusicIdx)(JNIEnv *env, jobject obj) { ANSWER_ONCE(jint, music_idx, -1) }
RENDERER(jboolean, LibGetScoreSubmit)(JNIEnv *env, jobject obj) { ANSWER_ONCE(jboolean, score_submit, JNI_FALSE) }

RENDERER(void, LibWriteRecord)(JNIEnv *env, jobject obj)
{
	vNumGames++;
	score_submit = JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_garrizo_game_JniCalls_LibOpenUrl(JNIEnv *env, jclass cls)
{
	jstring answer = (*env)->NewStringUTF(env, page_url);
	page_url = "";
	return answer;
}
