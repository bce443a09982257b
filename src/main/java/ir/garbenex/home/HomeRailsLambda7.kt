/*
 * Runs one of many small UI, cleanup and serialization callbacks, chosen by `$id`, on two values
 * captured untyped as `$arg0` and `$arg1`. invoke casts each value to the type its branch expects,
 * so the creator must pair each id with matching arguments, or the cast throws ClassCastException.
 * Most branches forward to a model, navigator, callback or Android API and return Unit. Branch 1
 * returns an open FileInputStream, branch 5 returns a Boolean, and branches 27 and up return
 * whatever the serializer helper they call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ir.garbenex.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.R
import eu.kanade.tachiyomi.data.cache.ChapterCache
import eu.kanade.tachiyomi.ui.reader.loader.HttpPageLoader
import eu.kanade.tachiyomi.util.lang.Hash
import eu.kanade.tachiyomi.util.system.connectivityManager
import ir.garbenex.auth.AuthFlowModel
import ir.garbenex.auth.SignInSession
import ir.garbenex.intro.IntroFlow
import ir.garbenex.intro.IntroPreferences
import ir.garbenex.intro.Ui
import ir.garbenex.news.ArticleScreen
import ir.garbenex.news.SlidesScreen
import ir.garbenex.onboarding.HomeToast
import ir.garbenex.onboarding.OnboardingModel
import ir.garbenex.onboarding.OnboardingPreferences
import ir.garbenex.reports.ReportCategory
import ir.garbenex.reports.ReportFormState
import ir.garbenex.source.backend.BackendMangaList
import ir.garbenex.subscription.PlanDto
import ir.garbenex.translation.NowTranslatingState
import ir.garbenex.ui.devices.DeviceDto
import ir.garbenex.ui.devices.DeviceManagementModel
import ir.garbenex.vote.RankedCandidate
import ir.garbenex.vote.RoundDto
import ir.garbenex.vote.VoteRoundScreen
import ir.garbenex.vote.VoteRoundScreenModel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import tachiyomi.presentation.core.i18n.toPersianDigits
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

// Runs one of several small callbacks, chosen by `$id`, on its two captured values.
class HomeRailsLambda7(
  val `$id`: Int,
  val `$arg0`: Any?,
  val `$arg1`: Any?,
) : Function0<Any?> {
  /**
   * The return type is Any? because branches return different things, so callers must know which
   * id they built to use the result.
   */
  public override fun invoke(): Any? = when (`$id`) {
    0 -> {
      (`$arg0` as (Any?) -> Unit).invoke((`$arg1` as ir.garbenex.home.FollowedRow).mangaId)
      Unit
    }
    1 -> {
      // Opens the cached copy of a page. The file name is the MD5 hash of the string argument plus
      // ".0", inside the chapter cache's disk directory. FileInputStream throws
      // FileNotFoundException if that entry is absent.
      val loader = `$arg0` as HttpPageLoader
      val chapterCache: ChapterCache = loader.chapterCache
      val path = File(chapterCache.diskCache.directory, Hash.md5(`$arg1` as String) + ".0")
      FileInputStream(path)
    }
    2 -> {
      val primary = `$arg0` as cafe.adriel.voyager.navigator.Navigator
      val local = `$arg1` as cafe.adriel.voyager.navigator.Navigator
      // Back goes to the primary navigator while it has screens to pop. Only when it cannot pop
      // does the local navigator pop instead.
      if (primary.canPop) {
        primary.pop()
      } else {
        local.pop()
      }
      Unit
    }
    3 -> {
      (`$arg0` as Context).connectivityManager.unregisterNetworkCallback((`$arg1` as ConnectivityManager.NetworkCallback))
      Unit
    }
    4 -> {
      (`$arg0` as Context).unregisterReceiver((`$arg1` as BroadcastReceiver))
      Unit
    }
    5 -> {
      // Reports whether the list is scrolled near its end. With 10 items the threshold is 7, so a
      // last visible index of 7 gives true and 6 gives false. No visible items gives false.
      val lastVisible = (`$arg0` as androidx.compose.foundation.lazy.LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()
      lastVisible != null && lastVisible.index >= ((`$arg1` as List<*>).size - 3)
    }
    6 -> {
      (`$arg0` as AuthFlowModel).submitSource(((`$arg1` as AuthFlowModel.State).source == null))
      Unit
    }
    7 -> {
      val model = `$arg0` as AuthFlowModel
      val k = (`$arg1` as ir.garbenex.source.backend.OnboardingOptionDto).key
      // Tapping the key that is already selected clears the selection back to null. Any other key
      // replaces it.
      model.mutableState.update { cur ->
        cur.copy(source = if (cur.source == k) {
          null
        } else {
          k
        })
      }
      Unit
    }
    8 -> {
      // Locks on the SignInSession object while adding to its dismissed collection. The callback
      // runs only after the lock is released.
      synchronized(SignInSession) {
        SignInSession.dismissed.add(`$arg0` as ir.garbenex.auth.SignInContext)
      }
      (`$arg1` as () -> Unit)()
      Unit
    }
    9 -> {
      (`$arg0` as ((Any?) -> Unit)).invoke((`$arg1` as NowPart.Finished).item)
      Unit
    }
    10 -> {
      ((`$arg0` as HomeActions)).onRetry((`$arg1` as HomeModuleKey))
      Unit
    }
    11 -> {
      val pref = `$arg0` as IntroPreferences
      val uiState = `$arg1` as MutableState<Ui>
      val page = IntroFlow.PAGES
      // Sets the coach step to 3 and returns the UI to Idle.
      pref.coachStep().set(3)
      uiState.value = Ui.Idle
      Unit
    }
    12 -> {
      val navigator = `$arg0` as cafe.adriel.voyager.navigator.Navigator
      val slug = (`$arg1` as SlidesScreen).slug
      navigator.replace(ArticleScreen(slug, true))
      Unit
    }
    13 -> {
      val model = `$arg0` as OnboardingModel
      val ui = `$arg1` as MutableState<OnboardingModel.State>
      // A signed-in user on the GENRES step finishes as signed in. A guest on GENRES whose arm is
      // not "B" goes back to the welcome step. Every other case finishes by sign-in status, so a
      // guest on GENRES with arm "B" finishes as a guest.
      if (((ui.value as OnboardingModel.State).step == OnboardingModel.Step.GENRES) && (ui.value as OnboardingModel.State).signedIn) {
        model.finishSignedIn()
      } else {
        if (((ui.value as OnboardingModel.State).step == OnboardingModel.Step.GENRES) && (ui.value as OnboardingModel.State).arm != "B") {
          model.backToWelcome()
        } else {
          if ((ui.value as OnboardingModel.State).signedIn) {
            model.finishSignedIn()
          } else {
            model.finishAsGuest()
          }
        }
      }
      Unit
    }
    14 -> {
      val granted = `$arg0` as MutableState<String?>
      val r = `$arg1` as android.content.res.Resources
      // The toast appears only when a granted value exists. The asked-permission flag below is set
      // in either case.
      if ((granted.value as String?) != null) {
        HomeToast._message.value = r.getString(R.string.garbenex_ob_toast_notifs_on, (granted.value as String?))
      }
      Injekt.get<OnboardingPreferences>().askedNotifPermission().set(true)
      Unit
    }
    15 -> {
      val model = `$arg0` as OnboardingModel
      val slug = (`$arg1` as ir.garbenex.source.backend.OnboardingGenreDto).slug
      model.mutableState.update { cur ->
        val on = slug in cur.picked
        cur.copy(picked = (if (on) {
          cur.picked - slug
        } else {
          cur.picked + slug
        }))
      }
      Unit
    }
    16 -> {
      val cur = `$arg0` as ReportCategory
      val uiState = `$arg1` as MutableState<ReportFormState>
      // Copies the form state with only the category changed, so the other fields keep their
      // values.
      uiState.value = (uiState.value as ReportFormState).copy(category = cur)
      Unit
    }
    17 -> {
      val navigator = `$arg0` as cafe.adriel.voyager.navigator.Navigator
      val scope = `$arg1` as CoroutineScope
      navigator.popUntilRoot()
      scope.launch { }
      Unit
    }
    18 -> {
      (`$arg0` as ((String) -> Unit)).invoke((`$arg1` as PlanDto).code)
      Unit
    }
    19 -> {
      (`$arg0` as ((Any?) -> Unit)).invoke((`$arg1` as NowTranslatingState.JustFinished).item)
      Unit
    }
    20 -> {
      (`$arg0` as ((BackendMangaList) -> Unit)).invoke((`$arg1` as BackendMangaList))
      Unit
    }
    21 -> {
      val model = `$arg0` as DeviceManagementModel
      val deviceId = (`$arg1` as DeviceDto).id
      // Revoking suspends, so it runs in the screen model's scope and this callback returns before
      // revoking finishes.
      model.screenModelScope.launch {
        model.revoke(deviceId)
      }
      Unit
    }
    22 -> {
      val navigator = `$arg0` as cafe.adriel.voyager.navigator.Navigator
      val roundId = (`$arg1` as Long?)
      // Opens the vote round screen for the given round id, which may be null, with its flag set
      // to false.
      val screen = VoteRoundScreen(roundId, false)
      navigator.push(screen)
      Unit
    }
    23 -> {
      (`$arg0` as ((Long?) -> Unit)).invoke((`$arg1` as Long?))
      Unit
    }
    24 -> {
      (`$arg0` as ((Any?) -> Unit)).invoke((`$arg1` as RankedCandidate).candidate)
      Unit
    }
    25 -> {
      val ctx = `$arg0` as android.content.Context
      val endedRound = (`$arg1` as RoundDto)
      // A null round number becomes 0 and a missing winner gives an empty title. The text goes to
      // a system share chooser that has no title.
      val text = ctx.getString(R.string.vote_share_result, (endedRound.roundNumber ?: 0).toPersianDigits(), endedRound.winner?.title ?: "")
      val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
      ctx.startActivity(Intent.createChooser(send, null))
      Unit
    }
    26 -> {
      val model = `$arg0` as VoteRoundScreenModel
      val err = `$arg1` as MutableState<Boolean>
      // Clears the error flag before reloading, so the error view is dismissed while the load
      // runs.
      err.value = false
      model.load()
      Unit
    }
    27 -> {
      // The remaining branches pass the string and serializer, in the order each helper takes
      // them, to a static helper of SealedClassSerializer, EnumSerializer or ObjectSerializer.
      // They return that helper's result.
      SealedClassSerializer.`$r8$lambda$B6r5eWPyTJqMVams5ad9X3_oGSA`(
        `$arg0` as String,
        `$arg1` as SealedClassSerializer<*>,
      )
    }
    28 -> {
      EnumSerializer.`$r8$lambda$TJMXX3M6I7vxH4CVgqgiNEiaiFI`(`$arg0` as EnumSerializer<*>, `$arg1` as String)
    }
    else -> {
      ObjectSerializer.`$r8$lambda$bvAjLF_cMy_MKIB357FGpzenu7k`(
        `$arg0` as String,
        `$arg1` as ObjectSerializer<*>,
      )
    }
  }
}
