package app.shield

/** How a shield is to be armed: for a number of hours ([ArmHours]) or not at all ([Skip]). */
interface ArmMode

/** When a shield's protection is to start ([ScheduledStart]). */
interface ScheduleMode
