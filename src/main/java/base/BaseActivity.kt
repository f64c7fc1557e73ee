package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activities extend this, so that fragments reach them as baseActivity.
 */
abstract class BaseActivity : AppCompatActivity()
