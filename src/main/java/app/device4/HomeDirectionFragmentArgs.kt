package app.device4

import com.gardera.quizai.data.common.HomeDirectionArgs

/**
 * The arguments of the home screen: where to go once it opens (null for nowhere).
 */
class HomeDirectionFragmentArgs(val args: HomeDirectionArgs?)
